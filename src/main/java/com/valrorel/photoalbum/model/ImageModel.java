/*
 * Holds three URL strings and three path strings, one of each for the 100x100, 400x300 and 800x600
 * sizes named in the fields, plus an album id and an album index. It is a plain mutable holder
 * whose accessors do no checks.
 */
package com.valrorel.photoalbum.model;

public class ImageModel {
    private String imageURL_100_100;
    private String imageURL_400_300;
    private String imageURL_800_600;
    private String imagePath_100_100;
    private String imagePath_400_300;
    private String imagePath_800_600;
    /**
     * albumID is a primitive int that reads 0 until set, while albumIndex is a String that reads
     * null. The two are different types, so moving a value between them needs explicit parsing or
     * formatting.
     */
    private int albumID;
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

    public String getImagePath_800_600() {
        return imagePath_800_600;
    }

    public void setImagePath_800_600(String imagePath_800_600) {
        this.imagePath_800_600 = imagePath_800_600;
    }

    public String getImageURL_100_100() {
        return imageURL_100_100;
    }

    public void setImageURL_100_100(String imageURL_100_100) {
        this.imageURL_100_100 = imageURL_100_100;
    }

    public String getImageURL_400_300() {
        return imageURL_400_300;
    }

    public void setImageURL_400_300(String imageURL_400_300) {
        this.imageURL_400_300 = imageURL_400_300;
    }

    public String getImageURL_800_600() {
        return imageURL_800_600;
    }

    public void setImageURL_800_600(String imageURL_800_600) {
        this.imageURL_800_600 = imageURL_800_600;
    }

    public String getAlbumIndex() {
        return albumIndex;
    }

    public void setAlbumIndex(String albumIndex) {
        this.albumIndex = albumIndex;
    }

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }
}
