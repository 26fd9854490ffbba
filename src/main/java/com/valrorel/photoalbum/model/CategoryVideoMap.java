/*
 * Groups VideoMapModel entries under eight category names, as Gson reads them from one JSON object
 * whose keys are those display names. Each key maps to one list field. The getters hand out that
 * list, and the setters replace it by reference, so callers see and change the same list the
 * object holds. Nature and Commercial have getters but no setters, so they change only through
 * Gson or by editing the list their getters return.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryVideoMap {

    @SerializedName("Travel")
    @Expose
    private List<VideoMapModel> Travel = new ArrayList<>();
    @SerializedName("Special Occasion")
    @Expose
    private List<VideoMapModel> SpecialOccasion = new ArrayList<>();
    @SerializedName("Babies & Kids")
    @Expose
    private List<VideoMapModel> BabiesKids = new ArrayList<>();
    @SerializedName("Wedding")
    @Expose
    private List<VideoMapModel> Wedding = new ArrayList<>();
    @SerializedName("Fashion & Portfolio")
    @Expose
    private List<VideoMapModel> FashionPortfolio = new ArrayList<>();
    @SerializedName("Nature")
    @Expose
    private List<VideoMapModel> Nature = new ArrayList<>();
    @SerializedName("Commercial")
    @Expose
    private List<VideoMapModel> Commercial = new ArrayList<>();
    @SerializedName("Corporate Events")
    @Expose
    private List<VideoMapModel> Corporate = new ArrayList<>();

    /**
     * Returns the held list itself, so adding to it changes this object.
     */
    public List<VideoMapModel> getTravel() {
        return Travel;
    }

    public void setTravel(List<VideoMapModel> travel) {
        Travel = travel;
    }

    public List<VideoMapModel> getSpecialOccasion() {
        return SpecialOccasion;
    }

    public void setSpecialOccasion(List<VideoMapModel> specialOccasion) {
        SpecialOccasion = specialOccasion;
    }

    public List<VideoMapModel> getBabiesKids() {
        return BabiesKids;
    }

    public void setBabiesKids(List<VideoMapModel> babiesKids) {
        BabiesKids = babiesKids;
    }

    public List<VideoMapModel> getWedding() {
        return Wedding;
    }

    public void setWedding(List<VideoMapModel> wedding) {
        Wedding = wedding;
    }

    public List<VideoMapModel> getFashionPortfolio() {
        return FashionPortfolio;
    }

    public void setFashionPortfolio(List<VideoMapModel> fashionPortfolio) {
        FashionPortfolio = fashionPortfolio;
    }

    public List<VideoMapModel> getNature() {
        return Nature;
    }

    public List<VideoMapModel> getCommercial() {
        return Commercial;
    }

    public List<VideoMapModel> getCorporate() {
        return Corporate;
    }

    public void setCorporate(List<VideoMapModel> corporate) {
        Corporate = corporate;
    }
}
