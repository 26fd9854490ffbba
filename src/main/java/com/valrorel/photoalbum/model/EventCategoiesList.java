/*
 * Describes one event category as Gson reads it: id, display name, an optional mapped name,
 * visibility and active flags, a sort order, a parent id, a URI and a formatted name. The JSON
 * carries both isVisible and visible, and both isActive and active. Each key fills its own field,
 * so the two flags of a pair can disagree, or one can be null while the other is set. Accessors
 * return every field unchanged.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventCategoiesList {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Object because its JSON type is open; Gson yields a String, Double, map, list or null.
     */
    @SerializedName("mappedCategoryName")
    @Expose
    private Object mappedCategoryName;
    @SerializedName("isVisible")
    @Expose
    private Boolean isVisible;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    /**
     * Integer wrapper, so a null sort order must be handled before sorting by it numerically.
     */
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    /**
     * Refers to another category's categoryId; it is null when the key is absent, and nothing here
     * checks that the parent exists.
     */
    @SerializedName("parentCategoryId")
    @Expose
    private Integer parentCategoryId;
    @SerializedName("formedURI")
    @Expose
    private String formedURI;
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("formatedCategoryName")
    @Expose
    private String formatedCategoryName;

    /**
     * Reads the field filled from the visible key, not from isVisible; getIsVisible returns that
     * one.
     */
    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    @SerializedName("visible")
    @Expose
    private Boolean visible;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Object getMappedCategoryName() {
        return mappedCategoryName;
    }

    public void setMappedCategoryName(Object mappedCategoryName) {
        this.mappedCategoryName = mappedCategoryName;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Integer parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getFormedURI() {
        return formedURI;
    }

    public void setFormedURI(String formedURI) {
        this.formedURI = formedURI;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public String getFormatedCategoryName() {
        return formatedCategoryName;
    }

    public void setFormatedCategoryName(String formatedCategoryName) {
        this.formatedCategoryName = formatedCategoryName;
    }

}
