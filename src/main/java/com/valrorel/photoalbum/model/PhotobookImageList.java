/*
 * Wraps the JSON array under the imgArray key as a list of PhotobookImage. The list starts empty,
 * so a response without that key gives an empty list instead of null.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotobookImageList {

    @SerializedName("imgArray")
    @Expose
    private List<PhotobookImage> imgArray = new ArrayList<PhotobookImage>();

    public List<PhotobookImage> getImgArray() {
        return imgArray;
    }

    public void setImgArray(List<PhotobookImage> imgArray) {
        this.imgArray = imgArray;
    }

}
