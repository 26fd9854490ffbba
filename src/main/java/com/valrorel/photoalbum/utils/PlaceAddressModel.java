/*
 * Holds six strings that are set once in the constructor and read back through getters; the
 * coordinates stay as text, in the form PlaceAPI builds them.
 */
package com.valrorel.photoalbum.utils;

/**
 * The details of a place: its name, city, region and coordinates.
 */
public class PlaceAddressModel {

    /**
     * All fields are final, so a model never changes after it is constructed.
     */
    private final String mEventLocName, mEventLocCity, mEventLocRegionName, mEventLocRegionCode, mLatitude, mLongitude;

    public PlaceAddressModel(String name, String city, String regionName, String regionCode, String latitude, String longitude) {
        mEventLocName = name;
        mEventLocCity = city;
        mEventLocRegionName = regionName;
        mEventLocRegionCode = regionCode;
        // Latitude and longitude are the last two arguments, in that order.
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public String getmEventLocName() {
        return mEventLocName;
    }

    public String getmEventLocCity() {
        return mEventLocCity;
    }

    public String getmEventLocRegionName() {
        return mEventLocRegionName;
    }

    public String getmEventLocRegionCode() {
        return mEventLocRegionCode;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }
}
