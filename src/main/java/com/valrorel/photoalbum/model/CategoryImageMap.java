/*
 * Gson holder for a JSON object that groups image entries by category, with one list per category
 * key. @SerializedName matches each key, which lets keys with spaces and ampersands such as
 * "Babies & Kids" bind to Java fields. Each list holds that category's own model type. Every list
 * starts empty, so categories absent from a response read back as empty lists, and the getters
 * hand out the live lists.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryImageMap {

    /**
     * Field names repeat their element class names; Java keeps variable and type names apart, so
     * List<Travel> still names the class.
     */
    @SerializedName("Travel")
    @Expose
    private List<Travel> Travel = new ArrayList<Travel>();
    /**
     * The key "Special Occasion" contains a space, so it reaches this field only through the
     * annotation.
     */
    @SerializedName("Special Occasion")
    @Expose
    private List<SpecialOccasion> SpecialOccasion = new ArrayList<SpecialOccasion>();
    /**
     * Mapped from "Babies & Kids" onto the plural field name; getBabiesKids and setBabiesKids use
     * the same spelling.
     */
    @SerializedName("Babies & Kids")
    @Expose
    private List<BabiesKid> BabiesKids = new ArrayList<BabiesKid>();
    @SerializedName("Wedding")
    @Expose
    private List<Wedding> Wedding = new ArrayList<Wedding>();
    @SerializedName("Fashion & Portfolio")
    @Expose
    private List<FashionPortfolio> FashionPortfolio = new ArrayList<FashionPortfolio>();
    @SerializedName("Nature")
    @Expose
    private List<Nature> Nature = new ArrayList<Nature>();
    @SerializedName("Commercial")
    @Expose
    private List<Commercial> Commercial = new ArrayList<Commercial>();
    /**
     * The key is "Corporate Events" while the field and its element class are just Corporate, so
     * only the annotation links them.
     */
    @SerializedName("Corporate Events")
    @Expose
    private List<Corporate> Corporate = new ArrayList<Corporate>();

    /**
     *
     * @return
     * The Travel
     */
    public List<Travel> getTravel() {
        return Travel;
    }

    /**
     *
     * @param Travel
     * The Travel
     */
    public void setTravel(List<Travel> Travel) {
        this.Travel = Travel;
    }

    /**
     *
     * @return
     * The SpecialOccasion
     */
    public List<SpecialOccasion> getSpecialOccasion() {
        return SpecialOccasion;
    }

    /**
     *
     * @param SpecialOccasion
     * The Special Occasion
     */
    public void setSpecialOccasion(List<SpecialOccasion> SpecialOccasion) {
        this.SpecialOccasion = SpecialOccasion;
    }

    /**
     *
     * @return
     * The BabiesKids
     */
    public List<BabiesKid> getBabiesKids() {
        return BabiesKids;
    }

    /**
     *
     * @param BabiesKids
     * The Babies & Kids
     */
    public void setBabiesKids(List<BabiesKid> BabiesKids) {
        this.BabiesKids = BabiesKids;
    }

    /**
     *
     * @return
     * The Wedding
     */
    public List<Wedding> getWedding() {
        return Wedding;
    }

    /**
     *
     * @param Wedding
     * The Wedding
     */
    public void setWedding(List<Wedding> Wedding) {
        this.Wedding = Wedding;
    }

    /**
     *
     * @return
     * The FashionPortfolio
     */
    public List<FashionPortfolio> getFashionPortfolio() {
        return FashionPortfolio;
    }

    /**
     *
     * @param FashionPortfolio
     * The Fashion & Portfolio
     */
    public void setFashionPortfolio(List<FashionPortfolio> FashionPortfolio) {
        this.FashionPortfolio = FashionPortfolio;
    }

    /**
     *
     * @return
     * The Nature
     */
    public List<Nature> getNature() {
        return Nature;
    }

    /**
     *
     * @param nature
     * The Nature
     */
    public void setNature(List<Nature> nature) {
        // Replaces the list reference; passing null makes getNature return null instead of an
        // empty list.
        this.Nature = nature;
    }

    /**
     *
     * @return
     * The Commercial
     */
    public List<Commercial> getCommercial() {
        return Commercial;
    }

    /**
     *
     * @param commercial
     * The Commercial
     */
    public void setCommercial(List<Commercial> commercial) {
        this.Commercial = commercial;
    }

    /**
     *
     * @return
     * The Corporate
     */
    public List<Corporate> getCorporate() {
        return Corporate;
    }

    /**
     *
     * @param corporate
     * The Corporate
     */
    public void setCorporate(List<Corporate> corporate) {
        this.Corporate = corporate;
    }

}
