package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a business address. Boxed and Object-typed fields are null whenever their key is
 * absent.
 */
public class BusinessAddress {

    /**
     * A boxed Long. Unboxing a null addressId throws.
     */
    @SerializedName("addressId")
    @Expose
    private Long addressId;
    @SerializedName("businessAddressName")
    @Expose
    private String businessAddressName;
    @SerializedName("lineOne")
    @Expose
    private String lineOne;
    /**
     * lineTwo, lineThree and landmark are typed Object, so Gson gives a String, Double, Map or
     * List depending on the JSON. Check the type before casting.
     */
    @SerializedName("lineTwo")
    @Expose
    private Object lineTwo;
    @SerializedName("lineThree")
    @Expose
    private Object lineThree;
    @SerializedName("landmark")
    @Expose
    private Object landmark;
    /**
     * Nested JSON objects are parsed into City and State_. Either is null when absent.
     */
    @SerializedName("city")
    @Expose
    private City city;
    @SerializedName("state")
    @Expose
    private State_ state;
    /**
     * Kept as a String so leading zeros and any non-digit characters are preserved.
     */
    @SerializedName("pinCode")
    @Expose
    private String pinCode;
    /**
     * Latitude and longitude are boxed Doubles. Unboxing them while null throws.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * branchAvailable and branches are typed Object, so their Java type follows whatever JSON
     * value arrives.
     */
    @SerializedName("branchAvailable")
    @Expose
    private Object branchAvailable;
    @SerializedName("branches")
    @Expose
    private Object branches;
    /**
     * The phone fields are Strings, so formatting, leading zeros and a plus sign stay as received.
     */
    @SerializedName("phoneNum")
    @Expose
    private String phoneNum;
    @SerializedName("mobileNum")
    @Expose
    private String mobileNum;
    @SerializedName("alternateNum")
    @Expose
    private String alternateNum;
    @SerializedName("maskedNum")
    @Expose
    private String maskedNum;
    @SerializedName("countryId")
    @Expose
    private String countryId;

    /**
     *
     * @return
     * The addressId
     */
    public Long getAddressId() {
        return addressId;
    }

    /**
     *
     * @param addressId
     * The addressId
     */
    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    /**
     *
     * @return
     * The businessAddressName
     */
    public String getBusinessAddressName() {
        return businessAddressName;
    }

    /**
     *
     * @param businessAddressName
     * The businessAddressName
     */
    public void setBusinessAddressName(String businessAddressName) {
        this.businessAddressName = businessAddressName;
    }

    /**
     *
     * @return
     * The lineOne
     */
    public String getLineOne() {
        return lineOne;
    }

    /**
     *
     * @param lineOne
     * The lineOne
     */
    public void setLineOne(String lineOne) {
        this.lineOne = lineOne;
    }

    /**
     *
     * @return
     * The lineTwo
     */
    public Object getLineTwo() {
        return lineTwo;
    }

    /**
     *
     * @param lineTwo
     * The lineTwo
     */
    public void setLineTwo(Object lineTwo) {
        this.lineTwo = lineTwo;
    }

    /**
     *
     * @return
     * The lineThree
     */
    public Object getLineThree() {
        return lineThree;
    }

    /**
     *
     * @param lineThree
     * The lineThree
     */
    public void setLineThree(Object lineThree) {
        this.lineThree = lineThree;
    }

    /**
     *
     * @return
     * The landmark
     */
    public Object getLandmark() {
        return landmark;
    }

    /**
     *
     * @param landmark
     * The landmark
     */
    public void setLandmark(Object landmark) {
        this.landmark = landmark;
    }

    /**
     *
     * @return
     * The city
     */
    public City getCity() {
        return city;
    }

    /**
     *
     * @param city
     * The city
     */
    public void setCity(City city) {
        this.city = city;
    }

    /**
     *
     * @return
     * The state
     */
    public State_ getState() {
        return state;
    }

    /**
     *
     * @param state
     * The state
     */
    public void setState(State_ state) {
        this.state = state;
    }

    /**
     *
     * @return
     * The pinCode
     */
    public String getPinCode() {
        return pinCode;
    }

    /**
     *
     * @param pinCode
     * The pinCode
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    /**
     *
     * @return
     * The latitude
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     *
     * @param latitude
     * The latitude
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     *
     * @return
     * The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     *
     * @param longitude
     * The longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     *
     * @return
     * The branchAvailable
     */
    public Object getBranchAvailable() {
        return branchAvailable;
    }

    /**
     *
     * @param branchAvailable
     * The branchAvailable
     */
    public void setBranchAvailable(Object branchAvailable) {
        this.branchAvailable = branchAvailable;
    }

    /**
     *
     * @return
     * The branches
     */
    public Object getBranches() {
        return branches;
    }

    /**
     *
     * @param branches
     * The branches
     */
    public void setBranches(Object branches) {
        this.branches = branches;
    }

    /**
     *
     * @return
     * The phoneNum
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     *
     * @param phoneNum
     * The phoneNum
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     *
     * @return
     * The mobileNum
     */
    public String getMobileNum() {
        return mobileNum;
    }

    /**
     *
     * @param mobileNum
     * The mobileNum
     */
    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    /**
     *
     * @return
     * The alternateNum
     */
    public String getAlternateNum() {
        return alternateNum;
    }

    /**
     *
     * @param alternateNum
     * The alternateNum
     */
    public void setAlternateNum(String alternateNum) {
        this.alternateNum = alternateNum;
    }

    /**
     *
     * @return
     * The maskedNum
     */
    public String getMaskedNum() {
        return maskedNum;
    }

    /**
     *
     * @param maskedNum
     * The maskedNum
     */
    public void setMaskedNum(String maskedNum) {
        this.maskedNum = maskedNum;
    }

    /**
     *
     * @return
     * The countryId
     */
    public String getCountryId() {
        return countryId;
    }

    /**
     *
     * @param countryId
     * The countryId
     */
    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

}
