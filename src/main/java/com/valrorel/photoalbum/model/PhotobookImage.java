/*
 * Holds one photobook image: album id and index, the photobook it belongs to, several image paths
 * at different sizes, and a download status held as text. Only _100x100 and _800x600 carry JSON
 * annotations. The imagePath_* fields are independent of them, so setting imagePath_100_100 leaves
 * get100x100() unchanged.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotobookImage {

    /**
     * albumID is a primitive int and reads 0 until set.
     */
    private int albumID;
    private String imagePath_400_300;
    private String imagePath_100_100;
    private String photobookId;

    public String getImagePath_800_600() {
        return imagePath_800_600;
    }

    public void setImagePath_800_600(String imagePath_800_600) {
        this.imagePath_800_600 = imagePath_800_600;
    }

    private String imagePath_800_600;

    public String get100x100() {
        return _100x100;
    }

    public void set100x100(String _100x100) {
        this._100x100 = _100x100;
    }

    public String get800x600() {
        return _800x600;
    }

    public void set800x600(String _800x600) {
        this._800x600 = _800x600;
    }

    @SerializedName("_100x100")
    @Expose
    private String _100x100;

    @SerializedName("_800x600")
    @Expose
    private String _800x600;

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public String getAlbumIndex() {
        return albumIndex;
    }

    public void setAlbumIndex(String albumIndex) {
        this.albumIndex = albumIndex;
    }

    private String albumIndex;

    public String getImagePath_100_100() {
        return imagePath_100_100;
    }

    public void setImagePath_100_100(String imagePath_100_100) {
        this.imagePath_100_100 = imagePath_100_100;
    }

    public String getImagePath_400_300() {
        return imagePath_400_300;
    }

    public void setImagePath_400_300(String imagePath_400_300) {
        this.imagePath_400_300 = imagePath_400_300;
    }

    /**
     * The parts are joined without separators, so the paths "a.jpg" and "b.jpg" print as "100
     * 100a.jpg800_600b.jpg", and an unset path prints as "null".
     */
    @Override
    public String toString() {
        return "100 100" + _100x100
                + "800_600" + _800x600;
    }

    /**
     * Held as a string that starts as "false" rather than as a boolean, so any check on it is an
     * exact text comparison.
     */
    private String downloadingStatus = "false";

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

}
