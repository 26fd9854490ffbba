package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents model of News in Short.
 * 
 */
public class NewsInShort implements Serializable {
    /**
     * None of the fields has a default, so a key missing from the JSON leaves its getter returning
     * null. Every field is a String, so the whole object goes through Java serialization.
     */
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("storyHeader")
    private String storyHeader;
    @Expose
    @SerializedName("shortStory")
    private String shortStory;
    /**
     * Stored exactly as given; the setter does not check that it is a well-formed URL.
     */
    @Expose
    @SerializedName("fullStoryUrl")
    private String fullStoryUrl;

    /**
     * Get image url.
     * 
     * @return image url.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Set image url.
     * 
     * @param imageUrl parameter specify imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Get story header.
     * 
     * @return story header.
     */
    public String getStoryHeader() {
        return storyHeader;
    }

    /**
     * Set story header.
     * 
     * @param storyHeader parameter specify story header
     */
    public void setStoryHeader(String storyHeader) {
        this.storyHeader = storyHeader;
    }

    /**
     * Get the short story.
     * 
     * @return short story.
     */
    public String getShortStory() {
        return shortStory;
    }

    /**
     * Set the short story.
     * 
     * @param shortStory parameter specify short story.
     */
    public void setShortStory(String shortStory) {
        this.shortStory = shortStory;
    }

    /**
     * Get the full story.
     * 
     * @return full story.
     */
    public String getFullStoryUrl() {
        return fullStoryUrl;
    }

    /**
     * Set the full story.
     * 
     * @param fullStoryUrl parameter specify full story.
     */
    public void setFullStoryUrl(String fullStoryUrl) {
        this.fullStoryUrl = fullStoryUrl;
    }

}
