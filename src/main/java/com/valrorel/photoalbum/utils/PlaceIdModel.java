package com.valrorel.photoalbum.utils;

/**
 * A place that the places autocomplete suggests: its id and its description.
 */
public class PlaceIdModel {

    private final String mPlaceId;
    private final String mAddress;

    public PlaceIdModel(String placeId, String address) {
        mPlaceId = placeId;
        mAddress = address;
    }

    public String getmPlaceId() {
        return mPlaceId;
    }

    public String getmAddress() {
        return mAddress;
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
