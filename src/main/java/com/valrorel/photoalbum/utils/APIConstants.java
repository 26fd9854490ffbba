/*
 * Holds the fixed strings the app's network code builds requests from: host roots, endpoint paths,
 * and the parameter names and values sent with them. Every path constant starts with a slash and
 * no host root ends with one, so joining a root and a path gives exactly one separator. The class
 * has no state and no methods. Every member is a public static final String, so each is a
 * compile-time constant copied into the code that uses it.
 */
package com.valrorel.photoalbum.utils;

/**
 * It is used only through its static fields, and nothing in it needs an instance.
 */
public class APIConstants {

    /**
     * This is the host root for most of the endpoint paths below. It uses https, while the album,
     * location and CDN roots use plain http.
     */
    public static final String BASE_URL = "https://api.photobook-service.example";
    public static final String BASE_ALBUM_URL = "http://albums.photobook-service.example/cs";
    /**
     * This holds only a scheme and its colon, with no slashes. Putting it in front of a value that
     * starts with two slashes gives a complete http URL.
     */
    public static final String HTTP = "http:";

    /**
     * This is a separate host root for the location lookup. LOCATION is the path appended to it,
     * giving its /json endpoint.
     */
    public static final String CURRENT_LOCATION = "http://ip-api.com";
    public static final String LOCATION = "/json";



    //API
    public static final String REGISTER_USER = "/registerConsumer";
    public static final String NEWS_IN_SHORT = "/newsInShorts";
    public static final String GET_PHOTOGRAPHERS = "/getphjson";
    public static final String FEED = "/feedjson";
    public static final String STYLE_BOOK = "/styleBooks";
    public static final String GET_COLLECTIONS_BY_LOCATIONS = "/get-collectioncategory-json-by-location";
    public static final String GET_COLLECTION_PROFILE = "/get-collection-profiles-json";
    public static final String PHOTOGRAPHER_DETAIL = "/getprofilejson";
    /**
     * CATEGORY_LOCATION and EVENTS hold the same path, so comparing or switching on the string
     * value cannot tell the two requests apart.
     */
    public static final String CATEGORY_LOCATION = "/dataapi";
    public static final String EVENTS = "/dataapi";
    public static final String CONTACT_US = "/sendQuery";
    public static final String GET_INSPIRATION_PROFILE = "/get-inspiration-profiles-json";
    public static final String GET_INSPIRED_RESULTS = "/get-inspired-json";
    public static final String ADD_TO_FAVOURITE = "/setPhotographerAsFavourite";
    public static final String REMOVE_FAVOURITE = "/removePhotographerAsFavourite";
    public static final String CHECK_APP_UPDATE = "/getVersionText";
    /**
     * The CDN root ends with a slash, so its sub-paths have no leading one. CDNA_URL + CDNA_LOGO
     * gives the root followed by logos/. CDNA_IMAGE has no trailing slash, so a file name appended
     * to it needs its own separator.
     */
    public static final String CDNA_URL = "http://cdn.photobook-service.example/";
    public static final String CDNA_IMAGE = "images";
    public static final String CDNA_LOGO = "logos/";

    public static final String VERIFY_OTP = "/verifyotp";
    /**
     * This path sits under an ajax segment rather than at the host root, as CONTACT_PHOTOGRAPHER
     * and RATE_PHOTOGRAPHER also do.
     */
    public static final String GET_CATEGORIES = "/ajax/getautosuggestdata";

    public static final String ADD_PHOTOBOOK = "/addPhotobook";
    public static final String GET_MY_PHOTOBOOK = "/myPhotobooks";
    public static final String SHARED_PHOTOBOOK = "/sharedPhotobooks";
    public static final String DELETE_PHOTOBOOK = "/deletePhotobook";
    public static final String DELETE_SHARED_PHOTOBOOK = "/deleteSharedPhotobook";
    public static final String UPDATE_PHOTOBOOK_DOWNLOAD_STATUS = "/updatePhotobookDownloadStatus";
    public static final String INVITE_FOR_PHOTOBOOK = "/inviteFromContacts";
    public static final String INVITE_FOR_PHOTOBOOK_MAIL = "/inviteByEmail";
    public static final String GET_ALL_INVITES = "/getAllInvitees";
    public static final String UPDATE_PB_INFO = "/updatePhotobookInfo";
    public static final String REVOKE_MAILS = "/revokeAccessForEmail";
    public static final String REVOKE_INVITES = "/revokeAccessForMobiles";


    public static final String GET_SHAREABLE_PIN = "/getShareablePin";


    //Comments
    public static final String ADD_COMMENT = "/addComment";
    public static final String GET_COMMENTS = "/getPhotobookComments";
    public static final String GET_COMMENTS_BY_PAGE = "/getPhotobookCommentsByPage";
    public static final String DELETE_COMMENT = "/deleteComment";
    public static final String CONTACT_PHOTOGRAPHER="/ajax/contact";
    public static final String RATE_PHOTOGRAPHER = "/ajax/ppgl";

    /**
     * From here on, constants without a leading slash are request parameter names, not paths. A
     * misspelt key is sent exactly as written, because nothing here checks it.
     */
    public static final String EXPERTISE_RATING = "expertiseRating";  //rating
    public static final String QUALITY_RATING = "qualityRating";  //rating
    public static final String PROFESSIONALISM_RATING = "profRating";  //rating
    public static final String RECOMMENDATION = "yesOrNo";  //yes/no
    public static final String REVIEW_CATEGORY = "reviewCategory";
    public static final String REVIEW_COMMENT = "reviewComment"; //Text
    public static final String CREATIVITY_RATING = "creativityRating";  //rating
    public static final String VALUE_FOR_MONEY = "valueRating";  //rating
    public static final String REVIEWER_EMAIL = "reviewerEmail"; //String
    public static final String REVIEWER_MOBILE = "reviewerMobile"; //String
    public static final String REVIEWER_NAME = "reviewerName"; //String
    public static final String SITE_ID = "siteId";


    // GCM
    public static final String GCM_ID = "gcmId";
    public static final String ACTION = "action";

    //Photographer
    public static final String REGION = "region";
    /**
     * Unlike its neighbours, this is a path with a leading slash, not a parameter name.
     */
    public static final String ALBUM = "/pburl";
    public static final String CATEGORY = "category";
    public static final String CATEGORY_NAME = "categoryName";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String QUERY = "q";
    public static final String PAGE = "p";
    public static final String NAME = "name";
    public static final String TYPE_ID = "typeId";
    public static final String PAGE_NUMBER = "pageNum";
    public static final String COLLECTION_LOCATION_ID = "collectionLocationId";
    public static final String COLLECTION_CATEGORY_ID = "collectionCategoryId";
    public static final String LOCATION_PARAMETER = "loc";
    public static final String SORT_BY_USER_RATINGS = "sortbyuserratings";
    public static final String SORT_BY_PRICE = "sortbyprice";
    public static final String SORT_BY_POPULARITY = "sortbypopularity";
    public static final String WITHOUT_IMAGE = "withoutimage";
    public static final String WITHOUT_BUDGET = "withoutbudget";
    public static final String SORT_BY_DEFAULT = "sortbydefault";
    public static final String SORT_BY_TOP_VIEW = "sortbytopview";
    /**
     * The key here is the generic categoryId. ApplicationConstants.INSPIRATION_CATEGORY_ID holds a
     * different string, so the two cannot be swapped for each other.
     */
    public static final String INSPIRATION_CATEGORY_ID = "categoryId";

    //Query
    public static final String QUERY_CONTACT = "query";

    //Location Params
    public static final String LOCATION_URI = "locationUri";

    //Photographer Param
    public static final String PHOTOGRAPHER_URI = "uri";

    public static final String SOURCE = "source";


    //Filter
    public static final String FILTER_BUDGET = "budget";
    /**
     * The value goes out under the key tab, so the constant's name and the name actually sent
     * differ.
     */
    public static final String FILTER_WORK_AREA = "tab";
    public static final String DEVICE_MAKE = "deviceMake";
    public static final String OS = "os";
    public static final String OS_VERSION = "osVersion";
    public static final String APPVERSION = "appVersion";
    public static final String MOBILE_APP_WEB_RESOLUTION = "isMobileAppWebResolution";
    public static final String DEVICE_ID = "deviceId";
    public static final String CONDENSE = "condense";

    // Assignment
    public static final String MY_ASSIGNMENT_LIST = "/my-assignment";
    public static final String MY_ASSIGNMENT_DETAILS = "/my-assignment-details";
    public static final String POST_AN_ASSIGNMENT = "/savejob";
    public static final String DATE_OF_SERVICE = "dateOfService";
    /**
     * MAILS_LIST and NUMBERS_LIST repeat the values of EMAIL and MOBILES below, so either constant
     * in a pair produces the same key.
     */
    public static final String MAILS_LIST = "email";
    public static final String NUMBERS_LIST = "mobiles";

    // Set Param
    public static final String OTP = "otp";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String MOBILES = "mobiles";
    public static final String NAMES = "names";
    public static final String PASSWORD = "password";
    public static final String PHOTOBOOK_DOWNLOAD_ID = "photobookDownloadId";
    /**
     * PHOTOBOOK_ID equals PHOTOBOOKID, and CONSUMER_ID_FAV equals CONSUMER_ID. Each pair is one
     * key under two names.
     */
    public static final String PHOTOBOOK_ID = "photobookId";
    /**
     * PHOTOBOOK_PIN and PB_PIN are two different keys, pin and pbPin, not two names for the same
     * key.
     */
    public static final String PHOTOBOOK_PIN = "pin";
    public static final String PB_PIN = "pbPin";
    public static final String CONSUMER_ID_FAV = "consumerId";
    public static final String FAV_TYPE = "type";
    public static final String UPDATE_PB_TITLE = "title";
    public static final String UPDATE_PB_PAGES = "numPages";


    //Get params
    public static final String CONSUMER_ID = "consumerId";
    public static final String PHOTOBOOKID = "photobookId";
    public static final String DATA_TYPE = "dataType";
    public static final String PHOTOGRAPHER_URL = "photographer_url";
    public static final String PHOTOGRAPHER_ID = "photographerId";
    public static final String OTP_TOKEN = "otpToken";
    public static final String KEY = "key";
    public static final String STATUS = "status";
    /**
     * VER, VERSION_CODE and VERSION_NAME are three distinct keys, and APPVERSION above is a
     * fourth.
     */
    public static final String VER = "ver";
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";


    public static final String COMMENT_ID = "commentId";
    public static final String COMMENT = "comment";

    //Download percentage
    public static final String DOWNLOAD_PERCENTAGE = "download_percentage";
    public static final String CONNECTION_TYPE = "connectionType";


}
