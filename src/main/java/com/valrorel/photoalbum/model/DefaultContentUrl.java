/*
 * Holds default image paths at three sizes in two forms. Gson fills three fields from the JSON
 * keys _800x600, _400x300 and _100x100, and three unannotated path fields are set through setters.
 * get800x600 and its two siblings read the JSON-backed fields, while the getDefaultImagePath
 * getters read the others; this class never copies values between the two sets.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultContentUrl {

    @SerializedName("_800x600")
    @Expose
    private String _800x600;
    @SerializedName("_400x300")
    @Expose
    private String _400x300;
    @SerializedName("_100x100")
    @Expose
    private String _100x100;
    private String defaultImagePath_100_100;
    private String defaultImagePath_400_300;
    private String defaultImagePath_800_600;

    public String getDefaultImagePath_800_600() {
        return defaultImagePath_800_600;
    }

    public void setDefaultImagePath_800_600(String defaultImagePath_800_600) {
        this.defaultImagePath_800_600 = defaultImagePath_800_600;
    }

    public String getDefaultImagePath_400_300() {
        return defaultImagePath_400_300;
    }

    public void setDefaultImagePath_400_300(String defaultImagePath_400_300) {
        this.defaultImagePath_400_300 = defaultImagePath_400_300;
    }

    public String getDefaultImagePath_100_100() {
        return defaultImagePath_100_100;
    }

    public void setDefaultImagePath_100_100(String defaultImagePath_100_100) {
        this.defaultImagePath_100_100 = defaultImagePath_100_100;
    }

    public String get800x600() {
        return _800x600;
    }

    public void set800x600(String _800x600) {
        this._800x600 = _800x600;
    }

    public String get400x300() {
        return _400x300;
    }

    public void set400x300(String _400x300) {
        this._400x300 = _400x300;
    }

    public String get100x100() {
        return _100x100;
    }

    public void set100x100(String _100x100) {
        this._100x100 = _100x100;
    }

}
