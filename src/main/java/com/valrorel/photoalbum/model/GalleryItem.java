/*
 * Carries a header title, a section number, two location strings and a budget string as plain
 * mutable values with no Gson annotations. It implements Serializable, so an instance can be
 * written whole through Java serialization.
 */
package com.valrorel.photoalbum.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes that id, and copies serialized before the change then fail to read
 * back.
 */
public class GalleryItem implements Serializable {
    private String headerTitle;
    /**
     * section is a primitive int, so it reads 0 until setSection is called and can never be null.
     */
    private int section;
    private String midSizeContentLocation;
    private String webContentLocation;
    private String budget;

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
}
