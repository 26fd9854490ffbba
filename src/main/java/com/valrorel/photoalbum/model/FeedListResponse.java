/*
 * Gathers the five lists of one feed response, each filled by Gson from its own JSON key. Each
 * list starts empty, so a missing key leaves an empty list, and the accessors hand out and replace
 * the stored list references directly.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FeedListResponse {

    @SerializedName("pif")
    @Expose
    private List<Pif> pif = new ArrayList<Pif>();
    @SerializedName("collections")
    @Expose
    private List<Collection> collections = new ArrayList<Collection>();
    @SerializedName("inspirations")
    @Expose
    private List<Inspirations> inspirations = new ArrayList<Inspirations>();
    @SerializedName("newsInShort")
    @Expose
    private List<NewsInShort> newsInShorts = new ArrayList<NewsInShort>();
    /**
     * Like newsInShorts, this field is filled from the key "vif", not "vifList". Its accessors are
     * named after the field, so they also differ from the key.
     */
    @SerializedName("vif")
    @Expose
    private List<Vif> vifList = new ArrayList<Vif>();

    /**
     * @return The pif
     */
    public List<Pif> getPif() {
        return pif;
    }

    /**
     * @param pif The pif
     */
    public void setPif(List<Pif> pif) {
        this.pif = pif;
    }

    /**
     * @return The collections
     */
    public List<Collection> getCollections() {
        return collections;
    }

    /**
     * @param collections The collections
     */
    public void setCollections(List<Collection> collections) {
        this.collections = collections;
    }

    /**
     * @return The inspirations
     */
    public List<Inspirations> getInspirations() {
        return inspirations;
    }

    /**
     * @param inspirations The inspirations
     */
    public void setInspirations(List<Inspirations> inspirations) {
        this.inspirations = inspirations;
    }

    /**
     * @return The newsInShorts
     */
    public List<NewsInShort> getNewsInShorts() {
        return newsInShorts;
    }

    /**
     * @param newsInShorts The newsInShort
     */
    public void setNewsInShorts(List<NewsInShort> newsInShorts) {
        this.newsInShorts = newsInShorts;
    }

    public List<Vif> getVifList() {
        return vifList;
    }

    public void setVifList(List<Vif> vifList) {
        this.vifList = vifList;
    }
}
