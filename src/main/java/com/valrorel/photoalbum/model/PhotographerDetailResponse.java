/*
 * Holds a photographer's full detail record as Gson reads it from one JSON object: cover images,
 * category nodes, company and address data, budgets, ratings, view counts, languages, services,
 * equipment, nested CategoryImageMap, FavCount and CategoryVideoMap objects, and a featured flag.
 * Gson creates it through the no-args constructor, so the five list fields start empty, while keys
 * absent from the JSON leave every other field null. Nested types such as
 * PhotographerCoverImageList and PhotographerRatingsAndReviewsVO are filled in the same pass from
 * their own annotated keys. Accessors read and replace fields directly, with no copying or
 * validation.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhotographerDetailResponse {


    /**
     * Each element is a PhotographerCoverImageList built by Gson from the matching JSON array
     * entry; an explicit JSON null leaves this field null instead of empty.
     */
    @SerializedName("coverImageList")
    @Expose
    private List<PhotographerCoverImageList> coverImageList = new ArrayList<PhotographerCoverImageList>();
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    /**
     * Starts empty; entries are CategoryNodeList objects read from the JSON array.
     */
    @SerializedName("categoryNodeList")
    @Expose
    private List<CategoryNodeList> categoryNodeList = new ArrayList<CategoryNodeList>();
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;
    @SerializedName("company")
    @Expose
    private String company;
    /**
     * Nested object that is null when the key is absent, so callers must check it before reading
     * its fields.
     */
    @SerializedName("businessAddress")
    @Expose
    private BusinessAddress businessAddress;
    /**
     * The numeric and display forms of the average budget are read separately, and setting one
     * never updates the other.
     */
    @SerializedName("averageBudget")
    @Expose
    private Integer averageBudget;
    @SerializedName("formattedAverageBudget")
    @Expose
    private String formattedAverageBudget;
    /**
     * Filled from the nested object under this key using the annotated fields of
     * PhotographerRatingsAndReviewsVO.
     */
    @SerializedName("ratingsAndReviewsVO")
    @Expose
    private PhotographerRatingsAndReviewsVO ratingsAndReviewsVO;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives: a map for an object, a list for an
     * array, a Double for a number.
     */
    @SerializedName("contentList")
    @Expose
    private Object contentList;
    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * Boxed, so an absent key means null rather than zero.
     */
    @SerializedName("numOfViews")
    @Expose
    private Integer numOfViews;
    /**
     * Languages and productsAndServices are plain string lists that start empty and are replaced,
     * not merged, by their setters.
     */
    @SerializedName("languages")
    @Expose
    private List<String> languages = new ArrayList<String>();
    @SerializedName("productsAndServices")
    @Expose
    private List<String> productsAndServices = new ArrayList<String>();
    /**
     * Elements are typed Object, so each holds Gson's generic form of its JSON value, such as a
     * map or a String.
     */
    @SerializedName("equipments")
    @Expose
    private List<Object> equipments = new ArrayList<Object>();
    @SerializedName("categoryImageMap")
    @Expose
    private CategoryImageMap categoryImageMap;
    @SerializedName("favCount")
    @Expose
    private FavCount favCount;
    /**
     * Boxed Boolean that is null when absent, so a test such as if (getFeatured()) would then
     * throw.
     */
    @SerializedName("featured")
    @Expose
    private Boolean featured;

    /**
     * Declared as HashMap rather than Map, so Gson creates a HashMap with String keys and values;
     * the field stays null when the key is absent.
     */
    @SerializedName("budgetMapCategoryWise")
    @Expose
    private HashMap<String, String> budgetMapCategoryWise;
    @SerializedName("categoryVideoMap")
    private CategoryVideoMap categoryVideoMap;

    /**
     * @return
     * The logoUrl
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * @param logoUrl
     * The logoUrl
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * No args constructor for use in serialization
     */
    public PhotographerDetailResponse() {
    }

    /**
     * @return
     * The coverImageList
     */
    public List<PhotographerCoverImageList> getCoverImageList() {
        // Returns the live list, so adding to it changes this response.
        return coverImageList;
    }

    /**
     * @param coverImageList
     * The coverImageList
     */
    public void setCoverImageList(List<PhotographerCoverImageList> coverImageList) {
        // Stores the reference as given, null included, replacing the default empty list.
        this.coverImageList = coverImageList;
    }

    /**
     * @return
     * The categoryNodeList
     */
    public List<CategoryNodeList> getCategoryNodeList() {
        return categoryNodeList;
    }

    /**
     * @param categoryNodeList
     * The categoryNodeList
     */
    public void setCategoryNodeList(List<CategoryNodeList> categoryNodeList) {
        this.categoryNodeList = categoryNodeList;
    }

    /**
     * @return
     * The companyUrl
     */
    public String getCompanyUrl() {
        return companyUrl;
    }

    /**
     * @param companyUrl
     * The companyUrl
     */
    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    /**
     * @return
     * The company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @param company
     * The company
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @return
     * The businessAddress
     */
    public BusinessAddress getBusinessAddress() {
        return businessAddress;
    }

    /**
     * @param businessAddress
     * The businessAddress
     */
    public void setBusinessAddress(BusinessAddress businessAddress) {
        this.businessAddress = businessAddress;
    }

    /**
     * @return
     * The averageBudget
     */
    public Integer getAverageBudget() {
        // Returns the boxed value, which is null when the JSON lacked averageBudget.
        return averageBudget;
    }

    /**
     * @param averageBudget
     * The averageBudget
     */
    public void setAverageBudget(Integer averageBudget) {
        this.averageBudget = averageBudget;
    }

    /**
     * @return
     * The formattedAverageBudget
     */
    public String getFormattedAverageBudget() {
        return formattedAverageBudget;
    }

    /**
     * @param formattedAverageBudget
     * The formattedAverageBudget
     */
    public void setFormattedAverageBudget(String formattedAverageBudget) {
        this.formattedAverageBudget = formattedAverageBudget;
    }

    /**
     * @return
     * The ratingsAndReviewsVO
     */
    public PhotographerRatingsAndReviewsVO getRatingsAndReviewsVO() {
        // May return null when the JSON had no ratingsAndReviewsVO object.
        return ratingsAndReviewsVO;
    }

    /**
     * @param ratingsAndReviewsVO
     * The ratingsAndReviewsVO
     */
    public void setRatingsAndReviewsVO(PhotographerRatingsAndReviewsVO ratingsAndReviewsVO) {
        this.ratingsAndReviewsVO = ratingsAndReviewsVO;
    }

    /**
     * @return
     * The contentList
     */
    public Object getContentList() {
        return contentList;
    }

    /**
     * @param contentList
     * The contentList
     */
    public void setContentList(Object contentList) {
        // Accepts any object, so callers reading it back must check its runtime type before
        // casting.
        this.contentList = contentList;
    }

    /**
     * @return
     * The photographerId
     */
    public String getPhotographerId() {
        return photographerId;
    }

    /**
     * @param photographerId
     * The photographerId
     */
    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    /**
     * @return
     * The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     * The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return
     * The website
     */
    public String getWebsite() {
        return website;
    }

    /**
     * @param website
     * The website
     */
    public void setWebsite(String website) {
        this.website = website;
    }

    /**
     * @return
     * The numOfViews
     */
    public Integer getNumOfViews() {
        // May return null, and unboxing it into an int without a check throws.
        return numOfViews;
    }

    /**
     * @param numOfViews
     * The numOfViews
     */
    public void setNumOfViews(Integer numOfViews) {
        this.numOfViews = numOfViews;
    }

    /**
     * @return
     * The languages
     */
    public List<String> getLanguages() {
        return languages;
    }

    /**
     * @param languages
     * The languages
     */
    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    /**
     * @return
     * The productsAndServices
     */
    public List<String> getProductsAndServices() {
        return productsAndServices;
    }

    /**
     * @param productsAndServices
     * The productsAndServices
     */
    public void setProductsAndServices(List<String> productsAndServices) {
        this.productsAndServices = productsAndServices;
    }

    /**
     * @return
     * The equipments
     */
    public List<Object> getEquipments() {
        return equipments;
    }

    /**
     * @param equipments
     * The equipments
     */
    public void setEquipments(List<Object> equipments) {
        this.equipments = equipments;
    }

    /**
     * @return
     * The categoryImageMap
     */
    public CategoryImageMap getCategoryImageMap() {
        return categoryImageMap;
    }

    /**
     * @param categoryImageMap
     * The categoryImageMap
     */
    public void setCategoryImageMap(CategoryImageMap categoryImageMap) {
        this.categoryImageMap = categoryImageMap;
    }

    /**
     *
     * @return
     *     The favCount
     */
    public FavCount getFavCount() {
        return favCount;
    }

    /**
     *
     * @param favCount
     *     The favCount
     */
    public void setFavCount(FavCount favCount) {
        this.favCount = favCount;
    }
    /**
     *
     * @return
     *     The featured
     */
    public Boolean getFeatured() {
        return featured;
    }

    /**
     *
     * @param featured
     *     The featured
     */
    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /**
     * @return
     * The budgetMapCategoryWise
     */
    public HashMap<String,String> getBudgetMapCategoryWise() {
        // Returns the map itself, which may be null.
        return budgetMapCategoryWise;
    }

    /**
     * @param budgetMapCategoryWise
     * The budgetMapCategoryWise
     */
    public void setBudgetMapCategoryWise(HashMap<String,String> budgetMapCategoryWise) {
        this.budgetMapCategoryWise = budgetMapCategoryWise;
    }

    /**
     * @return
     * The categoryVideoMap
     */
    public CategoryVideoMap getCategoryVideoMap() {
        return categoryVideoMap;
    }

    /**
     * @param categoryVideoMap
     * The categoryVideoMap
     */
    public void setCategoryVideoMap(CategoryVideoMap categoryVideoMap) {
        this.categoryVideoMap = categoryVideoMap;
    }

}
