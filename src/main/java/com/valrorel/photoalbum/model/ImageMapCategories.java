/*
 * Holds one category entry read by Gson, with each field filled from the key in its
 * @SerializedName. The accessors store and return values without checks. The JSON carries
 * isVisible and visible, and isActive and active, as separate keys, and each pair stays as two
 * fields that nothing here reconciles.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageMapCategories {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * mappedCategoryName is an Object, so JSON text arrives as a String and a JSON object as a
     * map. Check with instanceof before casting.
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
     * sortOrder and parentCategoryId are Integers that read null when absent. Unboxing them, for
     * instance in a Comparator, throws NullPointerException unless null is handled first.
     */
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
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
     * visible is separate from isVisible. A body that sends only "visible": true leaves
     * getIsVisible() returning null.
     */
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

    /**
     * Reads the field filled from the "active" key, not from "isActive", so the two getters can
     * disagree.
     */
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

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }
}
