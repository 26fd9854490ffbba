/*
 * Plain holder for a queued blank page image, with a getter and setter for each field and no
 * logic. Strings start null and index starts at 0 until set.
 */
package com.valrorel.photoalbum.model;


/**
 * A blank page image that DownloadImage queues until a real image fixes the blank size.
 */
public class BlankBitmapModel {

    private String fileName;
    private String dirName;
    private String folder;
    /**
     * Kept apart from photobookId; each has its own getter and setter.
     */
    private String photobookUID;
    /**
     * Since an unset index reads 0, it looks the same as a set first index.
     */
    private int index;
    private String photobookId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDirName() {
        return dirName;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getPhotobookUID() {
        return photobookUID;
    }

    public void setPhotobookUID(String photobookUID) {
        this.photobookUID = photobookUID;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPhotobookId() {
        return photobookId;
    }

    public void setPhotobookId(String photobookId) {
        this.photobookId = photobookId;
    }
}
