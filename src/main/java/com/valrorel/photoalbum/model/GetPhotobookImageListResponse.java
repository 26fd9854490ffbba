/*
 * Combines the fields of a photobook image list response, which Gson fills from the keys in each
 * @SerializedName, with extra unannotated fields that callers set through setters. The annotated
 * part holds size, event and access strings, a list of image entries, a list of default content
 * URLs and an untyped default content id. The unannotated part holds image paths, identifiers, a
 * share flag, download values and an order index. Every accessor reads or writes one field with no
 * checks, so keeping the two parts consistent is up to the callers that set them.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPhotobookImageListResponse {

    /**
     * width and height are boxed Integers, so each reads null when its key is absent. Unboxing
     * either one, for instance in arithmetic, then throws NullPointerException.
     */
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("eventType")
    @Expose
    private String eventType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("photobookType")
    @Expose
    private String photobookType;
    @SerializedName("photobookSize")
    @Expose
    private String photobookSize;
    @SerializedName("eventDate")
    @Expose
    private String eventDate;
    @SerializedName("coverType")
    @Expose
    private String coverType;
    @SerializedName("orientation")
    @Expose
    private String orientation;
    /**
     * noOfPage is kept as a String. Gson's string reader turns a JSON number 24 into the text
     * "24", and Integer.parseInt on null or non-digit text throws NumberFormatException.
     */
    @SerializedName("noOfPage")
    @Expose
    private String noOfPage;
    @SerializedName("bookSize")
    @Expose
    private String bookSize;
    /**
     * isValrorelDesign is a String, not a Boolean. A JSON true arrives as the text "true", so
     * callers test it by comparing text.
     */
    @SerializedName("isValrorelDesign")
    @Expose
    private String isValrorelDesign;
    @SerializedName("photobookStatus")
    @Expose
    private String photobookStatus;
    @SerializedName("accessMode")
    @Expose
    private String accessMode;
    @SerializedName("passcode")
    @Expose
    private String passcode;
    @SerializedName("photographerUrl")
    @Expose
    private String photographerUrl;
    @SerializedName("photographer")
    @Expose
    private String photographer;
    @SerializedName("urlKey")
    @Expose
    private String urlKey;
    @SerializedName("pbPin")
    @Expose
    private String pbPin;

    /**
     * Filled from the key "list". It starts empty so that a missing key still yields a non-null
     * list, while an explicit JSON null replaces it with null.
     */
    @SerializedName("list")
    @Expose
    private List<PhotobookImageList> list = new ArrayList<PhotobookImageList>();
    /**
     * Starts empty for the same reason as list: a missing key leaves an empty list, and an
     * explicit null overwrites it.
     */
    @SerializedName("defaultContentUrl")
    @Expose
    private List<DefaultContentUrl> defaultContentUrl = new ArrayList<DefaultContentUrl>();
    /**
     * defaultContentId is an Object. A JSON number such as 57 arrives as the Double 57.0, so
     * casting the result to Integer throws ClassCastException; convert it through
     * Number.intValue() instead.
     */
    @SerializedName("defaultContentId")
    @Expose
    private Object defaultContentId;
    private String default100x100ImagePath;
    private String default400x300ImagePath;
    private String default800x600ImagePath;

    private String albumName;
    private String photobookId;
    /**
     * isShared starts at -1, so an object that never had setIsShared called reads -1. That value
     * is distinct from 0, so code comparing against 0 or 1 must handle -1 on its own.
     */
    private int isShared = -1;
    @SerializedName("albumItemId")
    @Expose
    private Integer albumItemId;
    /**
     * downloadKey and downloadingStatus start as empty strings rather than null. Their getters
     * return non-null values until a setter stores null.
     */
    private String downloadKey = "";
    private String downloadingStatus = "";
    private String shareAblePin;
    /**
     * orderIndex reads 0 until set, so several new instances all share index 0.
     */
    private int orderIndex = 0;
    /**
     * Like the download fields, inviteType starts non-null, while shareAblePin and
     * photobookDownloadId start as null.
     */
    private String inviteType="";
    private String  photobookDownloadId;

    public String getDefault100x100ImagePath() {
        return default100x100ImagePath;
    }

    public void setDefault100x100ImagePath(String default100x100ImagePath) {
        this.default100x100ImagePath = default100x100ImagePath;
    }

    public String getDefault400x300ImagePath() {
        return default400x300ImagePath;
    }

    public void setDefault400x300ImagePath(String default400x300ImagePath) {
        this.default400x300ImagePath = default400x300ImagePath;
    }

    public String getDefault800x600ImagePath() {
        return default800x600ImagePath;
    }

    public void setDefault800x600ImagePath(String default800x600ImagePath) {
        this.default800x600ImagePath = default800x600ImagePath;
    }

    /**
     * Returns the raw int, which is -1 when nothing has set it.
     */
    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public Integer getAlbumItemId() {
        return albumItemId;
    }

    public void setAlbumItemId(Integer albumItemId) {
        this.albumItemId = albumItemId;
    }

    /**
     * @return The width
     */
    public Integer getWidth() {
        return width;
    }

    /**
     * @param width The width
     */
    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * @return The height
     */
    public Integer getHeight() {
        return height;
    }

    /**
     * @param height The height
     */
    public void setHeight(Integer height) {
        this.height = height;
    }

    /**
     * @return The eventType
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * @param eventType The eventType
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The photobookType
     */
    public String getPhotobookType() {
        return photobookType;
    }

    /**
     * @param photobookType The photobookType
     */
    public void setPhotobookType(String photobookType) {
        this.photobookType = photobookType;
    }

    /**
     * @return The photobookSize
     */
    public String getPhotobookSize() {
        return photobookSize;
    }

    /**
     * @param photobookSize The photobookSize
     */
    public void setPhotobookSize(String photobookSize) {
        this.photobookSize = photobookSize;
    }

    /**
     * @return The eventDate
     */
    public String getEventDate() {
        return eventDate;
    }

    /**
     * @param eventDate The eventDate
     */
    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * @return The coverType
     */
    public String getCoverType() {
        return coverType;
    }

    /**
     * @param coverType The coverType
     */
    public void setCoverType(String coverType) {
        this.coverType = coverType;
    }

    /**
     * @return The orientation
     */
    public String getOrientation() {
        return orientation;
    }

    /**
     * @param orientation The orientation
     */
    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /**
     * @return The noOfPage
     */
    public String getNoOfPage() {
        return noOfPage;
    }

    /**
     * @param noOfPage The noOfPage
     */
    public void setNoOfPage(String noOfPage) {
        this.noOfPage = noOfPage;
    }

    /**
     * @return The bookSize
     */
    public String getBookSize() {
        return bookSize;
    }

    /**
     * @param bookSize The bookSize
     */
    public void setBookSize(String bookSize) {
        this.bookSize = bookSize;
    }

    /**
     * @return The isValrorelDesign
     */
    public String getIsValrorelDesign() {
        return isValrorelDesign;
    }

    /**
     * @param isValrorelDesign The isValrorelDesign
     */
    public void setIsValrorelDesign(String isValrorelDesign) {
        this.isValrorelDesign = isValrorelDesign;
    }

    /**
     * @return The photobookStatus
     */
    public String getPhotobookStatus() {
        return photobookStatus;
    }

    /**
     * @param photobookStatus The photobookStatus
     */
    public void setPhotobookStatus(String photobookStatus) {
        this.photobookStatus = photobookStatus;
    }

    /**
     * @return The accessMode
     */
    public String getAccessMode() {
        return accessMode;
    }

    /**
     * @param accessMode The accessMode
     */
    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    /**
     * @return The passcode
     */
    public String getPasscode() {
        return passcode;
    }

    /**
     * @param passcode The passcode
     */
    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    /**
     * @return The photographerUrl
     */
    public String getPhotographerUrl() {
        return photographerUrl;
    }

    /**
     * @param photographerUrl The photographerUrl
     */
    public void setPhotographerUrl(String photographerUrl) {
        this.photographerUrl = photographerUrl;
    }

    /**
     * @return The photographer
     */
    public String getPhotographer() {
        return photographer;
    }

    /**
     * @param photographer The photographer
     */
    public void setPhotographer(String photographer) {
        this.photographer = photographer;
    }

    /**
     * @return The urlKey
     */
    public String getUrlKey() {
        return urlKey;
    }

    /**
     * @param urlKey The urlKey
     */
    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /**
     * @return The list
     */
    public List<PhotobookImageList> getList() {
        // Returns the stored list itself, so changes made through the result alter this response.
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<PhotobookImageList> list) {
        this.list = list;
    }

    /**
     * @return The defaultContentUrl
     */
    public List<DefaultContentUrl> getDefaultContentUrl() {
        return defaultContentUrl;
    }

    /**
     * @param defaultContentUrl The defaultContentUrl
     */
    public void setDefaultContentUrl(List<DefaultContentUrl> defaultContentUrl) {
        this.defaultContentUrl = defaultContentUrl;
    }

    /**
     * @return The defaultContentId
     */
    public Object getDefaultContentId() {
        return defaultContentId;
    }

    /**
     * @param defaultContentId The defaultContentId
     */
    public void setDefaultContentId(Object defaultContentId) {
        this.defaultContentId = defaultContentId;
    }

    /**
     * @return The pbPin
     */
    public String getPbPin() {
        return pbPin;
    }

    /**
     * @param pbPin The pbPin
     */
    public void setPbPin(String pbPin) {
        this.pbPin = pbPin;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getDownloadKey() {
        return downloadKey;
    }

    public void setDownloadKey(String downloadKey) {
        this.downloadKey = downloadKey;
    }

    public String getDownloadingStatus() {
        return downloadingStatus;
    }

    public void setDownloadingStatus(String downloadingStatus) {
        this.downloadingStatus = downloadingStatus;
    }

    public String getPhotobookId() {
        return photobookId;
    }

    public void setPhotobookId(String photobookId) {
        this.photobookId = photobookId;
    }

    public String getShareAblePin() {
        return shareAblePin;
    }

    public void setShareAblePin(String shareAblePin) {
        this.shareAblePin = shareAblePin;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }

    public String getPhotobookDownloadId() {
        return photobookDownloadId;
    }

    public void setPhotobookDownloadId(String photobookDownloadId) {
        this.photobookDownloadId = photobookDownloadId;
    }
}
