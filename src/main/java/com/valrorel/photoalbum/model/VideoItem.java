/*
 * Plain bean for a video entry with a header title and a section number. It carries no JSON
 * annotations. It implements Serializable, and every field is a String or an int, so Java
 * serialization writes the whole object without extra work.
 */
package com.valrorel.photoalbum.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape. Adding or removing
 * fields changes it, and data serialized before the change then fails to read.
 */
public class VideoItem implements Serializable {
    private String headerTitle;
    /**
     * Defaults to 0 until setSection is called.
     */
    private int section;
    private String midSizeContentLocation;
    private String webContentLocation;
    private String budget;
    private String videoSourceType;

    private String videoId;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getMidSizeContentLocation() {
        return midSizeContentLocation;
    }

    public void setMidSizeContentLocation(String midSizeContentLocation) {
        this.midSizeContentLocation = midSizeContentLocation;
    }

    public String getWebContentLocation() {
        return webContentLocation;
    }

    public void setWebContentLocation(String webContentLocation) {
        this.webContentLocation = webContentLocation;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public void setVideoSourceType(String videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
