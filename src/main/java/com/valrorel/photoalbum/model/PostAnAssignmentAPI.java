/*
 * Built once through the all-argument constructor and handed to Gson to write as a request body.
 * There are no getters or setters, so the class offers no way to change a value after
 * construction. Each field is written under the key in its @SerializedName: the coordinates and
 * dates as text, the budget as numbers and the services as a JSON array.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The JSON body of /savejob: an assignment with its event, budget, contact preferences and the
 * user's details.
 */
public class PostAnAssignmentAPI {

    @SerializedName("eventType")
    @Expose
    private String eventType;
    @SerializedName("eventStages")
    @Expose
    private String eventStages;
    @SerializedName("eventLocationName")
    @Expose
    private String eventLocationName;
    @SerializedName("eventCity")
    @Expose
    private String eventCity;
    @SerializedName("eventRegionName")
    @Expose
    private String eventRegionName;
    @SerializedName("eventRegionCode")
    @Expose
    private String eventRegionCode;
    /**
     * Latitude and longitude are Strings, so the caller turns the numbers into text before
     * building, and the server receives them exactly as formatted.
     */
    @SerializedName("eventLatitude")
    @Expose
    private String eventLatitude;
    @SerializedName("eventLongitude")
    @Expose
    private String eventLongitude;
    @SerializedName("eventFromDate")
    @Expose
    private String eventFromDate;
    @SerializedName("eventToDate")
    @Expose
    private String eventToDate;
    /**
     * Boxed Doubles. By default Gson skips null fields unless serializeNulls is set, so passing
     * null omits the key from the body.
     */
    @SerializedName("budgetFrom")
    @Expose
    private Double budgetFrom;
    @SerializedName("budgetTo")
    @Expose
    private Double budgetTo;
    @SerializedName("contactDays")
    @Expose
    private String contactDays;
    @SerializedName("contactMode")
    @Expose
    private String contactMode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("workArea")
    @Expose
    private String workArea;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Written as a JSON array of strings. The list reference is stored as given, so changing that
     * list before serialisation changes the body.
     */
    @SerializedName("services")
    @Expose
    private List<String> services;
    /**
     * Declared as Object, so Gson serialises whatever runtime type is passed: a String becomes
     * text, and a Map becomes a JSON object.
     */
    @SerializedName("additionalInfo")
    @Expose
    private Object additionalInfo;

    /**
     * The arguments follow the field order. Many neighbouring parameters are Strings, so swapping
     * two of them still compiles and sends values under the wrong keys.
     */
    public PostAnAssignmentAPI(String eventType, String eventStages, String eventLocationName, String eventCity,
                               String eventRegionName, String eventRegionCode, String eventLatitude,
                               String eventLongitude, String eventFromDate, String eventToDate, Double budgetFrom,
                               Double budgetTo, String contactDays, String contactMode, String name, String mobile,
                               String email, String workArea, String city, List<String> services, Object additionalInfo) {
        this.eventType = eventType;
        this.eventStages = eventStages;
        this.eventLocationName = eventLocationName;
        this.eventCity = eventCity;
        this.eventRegionName = eventRegionName;
        this.eventRegionCode = eventRegionCode;
        this.eventLatitude = eventLatitude;
        this.eventLongitude = eventLongitude;
        this.eventFromDate = eventFromDate;
        this.eventToDate = eventToDate;
        this.budgetFrom = budgetFrom;
        this.budgetTo = budgetTo;
        this.contactDays = contactDays;
        this.contactMode = contactMode;
        this.name = name;
        this.mobile = mobile;
        this.email = email;
        this.workArea = workArea;
        this.city = city;
        this.services = services;
        this.additionalInfo = additionalInfo;
    }
}
