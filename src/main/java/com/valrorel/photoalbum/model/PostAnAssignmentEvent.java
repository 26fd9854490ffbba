/*
 * Carries the event details of an assignment as ten plain strings: type, stage, location, from and
 * to dates, city, region name and code, latitude and longitude. It implements Serializable, so
 * Java serialization writes every one of these fields.
 */
package com.valrorel.photoalbum.model;

import java.io.Serializable;

public class PostAnAssignmentEvent implements Serializable {
    /**
     * Dates are kept as text; nothing here parses them or checks that the from date comes before
     * the to date.
     */
    private String mEventType, mEventStage, mEventLocation, mEventFromDate, mEventTodate;
    /**
     * Latitude and longitude are strings too, so callers must parse them to numbers and handle bad
     * input themselves.
     */
    private String mEventCityName, mEventRegionName, mEventRegionCode, mEventLatitude, mEventLongitude;

    public String getmEventType() {
        return mEventType;
    }

    public void setmEventType(String mEventType) {
        this.mEventType = mEventType;
    }

    public String getmEventStage() {
        return mEventStage;
    }

    public void setmEventStage(String mEventStage) {
        this.mEventStage = mEventStage;
    }

    public String getmEventLocation() {
        return mEventLocation;
    }

    public void setmEventLocation(String mEventLocation) {
        this.mEventLocation = mEventLocation;
    }

    public String getmEventFromDate() {
        return mEventFromDate;
    }

    /**
     * Stores the value as given with no format check, and null is accepted.
     */
    public void setmEventFromDate(String mEventFromDate) {
        this.mEventFromDate = mEventFromDate;
    }

    public String getmEventTodate() {
        return mEventTodate;
    }

    public void setmEventTodate(String mEventTodate) {
        this.mEventTodate = mEventTodate;
    }

    public String getmEventCityName() {
        return mEventCityName;
    }

    public void setmEventCityName(String mEventCityName) {
        this.mEventCityName = mEventCityName;
    }

    public String getmEventRegionName() {
        return mEventRegionName;
    }

    public void setmEventRegionName(String mEventRegionName) {
        this.mEventRegionName = mEventRegionName;
    }

    public String getmEventRegionCode() {
        return mEventRegionCode;
    }

    public void setmEventRegionCode(String mEventRegionCode) {
        this.mEventRegionCode = mEventRegionCode;
    }

    public String getmEventLatitude() {
        return mEventLatitude;
    }

    /**
     * Stores any string unchanged; no range or number check happens here.
     */
    public void setmEventLatitude(String mEventLatitude) {
        this.mEventLatitude = mEventLatitude;
    }

    public String getmEventLongitude() {
        return mEventLongitude;
    }

    public void setmEventLongitude(String mEventLongitude) {
        this.mEventLongitude = mEventLongitude;
    }
}
