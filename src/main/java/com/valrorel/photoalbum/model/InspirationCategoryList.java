/*
 * Holds one inspiration category as filled by Gson: an id, title and text, three untyped fields, a
 * total count, a favourite count object read from favouriteCountVO and a list of images read from
 * imageList. favStatus carries no annotation and is set through its setter. The class implements
 * Serializable, so writing an instance also needs favCount and every list element to be
 * serializable.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InspirationCategoryList implements Serializable {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("aboutText")
    @Expose
    private String aboutText;
    /**
     * location, imageUrl and imageTarget are typed Object. JSON text becomes a String, a number a
     * Double and an object a map, so callers check with instanceof before casting.
     */
    @SerializedName("location")
    @Expose
    private Object location;
    @SerializedName("imageUrl")
    @Expose
    private Object imageUrl;
    @SerializedName("imageTarget")
    @Expose
    private Object imageTarget;
    /**
     * totalCount is stored as given and is not tied to the size of inspirationImageList. A
     * totalCount of 40 alongside 10 listed images is kept unchanged.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    /**
     * The field favCount is filled from the key favouriteCountVO, and its accessors follow the
     * field name rather than the key.
     */
    @SerializedName("favouriteCountVO")
    @Expose
    private FavCount favCount;
    /**
     * inspirationImageList is read from the key "imageList". Its accessors getImageList and
     * setImageList use the key's name instead of the field's.
     */
    @SerializedName("imageList")
    @Expose
    private List<InspirationImageList> inspirationImageList = new ArrayList<InspirationImageList>();
    /**
     * favStatus is a primitive boolean that stays false until set. A Gson limited to exposed
     * fields never touches it, while a default Gson would read it from a "favStatus" key.
     */
    private boolean favStatus;

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The location
     */
    public Object getLocation() {
        return location;
    }

    /**
     * @param location The location
     */
    public void setLocation(Object location) {
        this.location = location;
    }

    /**
     * @return The imageTarget
     */
    public Object getImageTarget() {
        return imageTarget;
    }

    /**
     * @param imageTarget The imageTarget
     */
    public void setImageTarget(Object imageTarget) {
        this.imageTarget = imageTarget;
    }

    /**
     * @return The categoryId
     */
    public Integer getCategoryId() {
        return categoryId;
    }

    /**
     * @param categoryId The categoryId
     */
    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * @return The inspirationImageList
     */
    public List<InspirationImageList> getImageList() {
        return inspirationImageList;
    }

    /**
     * @param imageList The imageList
     */
    public void setImageList(List<InspirationImageList> imageList) {
        this.inspirationImageList = imageList;
    }

    public boolean isFavStatus() {
        return favStatus;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public FavCount getFavCount() {
        return favCount;
    }

    public void setFavCount(FavCount favCount) {
        this.favCount = favCount;
    }

    public String getAboutText() {
        return aboutText;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }
}
