/*
 * Holds the requirements of an assignment as ten strings: photo and video values, a budget from
 * and to, residing and anyware values, email and mobile modes, and weekend and weekday values.
 * Unlike the event holder it is not Serializable and has only its implicit no-args constructor.
 */
package com.valrorel.photoalbum.model;

public class PostAnAssignmentRequirment {

    /**
     * Every value, the budget bounds included, is a String that defaults to null, so any numeric
     * or true/false meaning must be parsed by whoever reads it.
     */
    private String mEventReqPhotos, mEventReqVideos, mEventReqBudgetFrom, mEventReqBudgetTo, mEventReqResiding,
            mEventReqAnyware, mEventReqModeEmail, mEventReqModeMobile, mEventReqDaysWeekends, mEventReqDaysWeekdays;

    public String getmEventReqPhotos() {
        return mEventReqPhotos;
    }

    public void setmEventReqPhotos(String mEventReqPhotos) {
        this.mEventReqPhotos = mEventReqPhotos;
    }

    public String getmEventReqVideos() {
        return mEventReqVideos;
    }

    public void setmEventReqVideos(String mEventReqVideos) {
        this.mEventReqVideos = mEventReqVideos;
    }

    public String getmEventReqBudgetFrom() {
        return mEventReqBudgetFrom;
    }

    /**
     * Nothing ties the budget bounds together, so a from value above the to value is stored as is.
     */
    public void setmEventReqBudgetFrom(String mEventReqBudgetFrom) {
        this.mEventReqBudgetFrom = mEventReqBudgetFrom;
    }

    public String getmEventReqBudgetTo() {
        return mEventReqBudgetTo;
    }

    public void setmEventReqBudgetTo(String mEventReqBudgetTo) {
        this.mEventReqBudgetTo = mEventReqBudgetTo;
    }

    public String getmEventReqResiding() {
        return mEventReqResiding;
    }

    public void setmEventReqResiding(String mEventReqResiding) {
        this.mEventReqResiding = mEventReqResiding;
    }

    public String getmEventReqAnyware() {
        return mEventReqAnyware;
    }

    /**
     * Stores the value under the name as spelled here, and the getter and setter names follow that
     * spelling.
     */
    public void setmEventReqAnyware(String mEventReqAnyware) {
        this.mEventReqAnyware = mEventReqAnyware;
    }

    public String getmEventReqModeEmail() {
        return mEventReqModeEmail;
    }

    public void setmEventReqModeEmail(String mEventReqModeEmail) {
        this.mEventReqModeEmail = mEventReqModeEmail;
    }

    public String getmEventReqModeMobile() {
        return mEventReqModeMobile;
    }

    public void setmEventReqModeMobile(String mEventReqModeMobile) {
        this.mEventReqModeMobile = mEventReqModeMobile;
    }

    public String getmEventReqDaysWeekends() {
        return mEventReqDaysWeekends;
    }

    public void setmEventReqDaysWeekends(String mEventReqDaysWeekends) {
        this.mEventReqDaysWeekends = mEventReqDaysWeekends;
    }

    public String getmEventReqDaysWeekdays() {
        return mEventReqDaysWeekdays;
    }

    /**
     * Like every setter here, it stores the argument with no check, so null or an empty string
     * passes through.
     */
    public void setmEventReqDaysWeekdays(String mEventReqDaysWeekdays) {
        this.mEventReqDaysWeekdays = mEventReqDaysWeekdays;
    }
}
