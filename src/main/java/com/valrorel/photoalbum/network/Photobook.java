/*
 * Groups the form-encoded POST calls for photobooks: adding one by pin, updating its info and
 * download progress, listing own and shared books, reading and writing page comments, and managing
 * invitees and revoked access. Every method is asynchronous and reports through its Callback.
 * Photobooks are sent in a photobookId field, though callers pass values named pin, uuid,
 * pinNumber or source into it.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.PageComments;
import com.valrorel.photoalbum.model.PhotobookDownloadStatus;
import com.valrorel.photoalbum.model.PhotobookPinMapping;
import com.valrorel.photoalbum.model.ShareContatctsrevokeList;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface Photobook {
    @FormUrlEncoded
    @POST("/addPhotobook")
    void addPhotobook(@Field("consumerId") String consumerId, @Field("pin") String pin, Callback<String> response);

    @FormUrlEncoded
    @POST("/updatePhotobookInfo")
    void updatePBInfo(@Field("photobookId") String pbId, @Field ("numPages") String numPages, @Field("title") String title,
                      Callback<Boolean> response);

    /**
     * This overload sends its downloadId argument in the source field and sends no
     * photobookDownloadId field; percentage is an int and so is always present.
     */
    @FormUrlEncoded
    @POST("/updatePhotobookDownloadStatus")
    void updatePhotobookDownloadStatus(@Field("photobookId") String pbId, @Field("status") String status,
                                       @Field("source") String downloadId, @Field("download_percentage") int percentage,
                                       @Field("appVersion") String appVersion, @Field("connectionType") String connectionType,
                                       Callback<PhotobookDownloadStatus> response);


    /**
     * Same path as the overload above, but it also sends photobookDownloadId and takes source as a
     * separate argument.
     */
    @FormUrlEncoded
    @POST("/updatePhotobookDownloadStatus")
    void updatePhotobookDownloadStatus(@Field("photobookDownloadId") String downloadId,
                                       @Field("photobookId") String pbId, @Field("status") String status,
                                       @Field("source") String source, @Field("download_percentage") int percentage,
                                       @Field("appVersion") String appVersion, @Field("connectionType") String connectionType,
                                       Callback<PhotobookDownloadStatus> response);

    @FormUrlEncoded
    @POST("/myPhotobooks")
    void getMyPhotoBooks(@Field("consumerId") String consumerId, Callback<List<PhotobookPinMapping>> myPbList);

    /**
     * The pinNumber argument is sent as the photobookId field, together with a single mobile
     * number.
     */
    @FormUrlEncoded
    @POST("/deleteSharedPhotobook")
    void deleteSharedPhotobook(@Field("photobookId") String pinNumber, @Field("mobile") String mobileNumber,
                               Callback<Boolean> response);

    @FormUrlEncoded
    @POST("/deletePhotobook")
    void deletePhotobook(@Field("photobookId") String photobookId, Callback<Boolean> response);

    @FormUrlEncoded
    @POST("/sharedPhotobooks")
    void getSharedPhotobook(@Field("consumerId") String consumerId, Callback<List<PhotobookPinMapping>> myPbList);

    /**
     * The reply comes back as a raw Response, so no converter is applied and the caller reads the
     * body itself.
     */
    @FormUrlEncoded
    @POST("/getShareablePin")
    void getShareablePin(@Field("photobookId") String uuid, Callback<Response> response);


    /**
     * All comments of a photobook arrive in one call as a nested List, whereas getCommentsByPage
     * fetches the single List for one pageNum.
     */
    @FormUrlEncoded
    @POST("/getPhotobookComments")
    void getComments(@Field("photobookId") String photobookId, Callback<List<List<PageComments>>> commentMatrix);

    @POST("/getPhotobookCommentsByPage")
    @FormUrlEncoded
    void getCommentsByPage(@Field("photobookId") String photobookId, @Field("pageNum") String pageNum,
                           Callback<List<PageComments>> commentList);

    /**
     * pageNum is sent as a string form field, and the reply is converted to a Long.
     */
    @FormUrlEncoded
    @POST("/addComment")
    void addComment(@Field("consumerId") String consumerId, @Field("photobookId") String photobookId,
                    @Field("pageNum") String pageNum, @Field("comment") String comment,
                    Callback<Long> response);

    /**
     * A delete sends the comment id, the photobook id and the consumer id together, and the reply
     * is a Boolean.
     */
    @FormUrlEncoded
    @POST("/deleteComment")
    void deleteComment(@Field("commentId") String commentId, @Field("photobookId") String pbId,
                       @Field("consumerId") String consumerId, Callback<Boolean> response);

    /**
     * Both revoke calls reply with a String; this one takes a single email, and the next sends
     * every number inside the one mobiles string.
     */
    @FormUrlEncoded
    @POST("/revokeAccessForEmail")
    void revokeMails(@Field("photobookId") String source,
                                   @Field("email") String contactsMail, Callback<String> response);

    @FormUrlEncoded
    @POST("/revokeAccessForMobiles")
    void revokeNumbers(@Field("photobookId") String pinNumber,
                        @Field("mobiles") String mobileNumbers, Callback<String> response);

    /**
     * Invitees are sent as two single string fields, names and mobiles, rather than as repeated
     * fields, and the reply is a Boolean.
     */
    @FormUrlEncoded
    @POST("/inviteFromContacts")
    void inviteFriendsForPhotobook(@Field("photobookId") String pin, @Field("names") String names,
                                   @Field("mobiles") String mobiles, Callback<Boolean> response);

    @FormUrlEncoded
    @POST("/inviteByEmail")
    void inviteFriendsForPhotobookByEmail(@Field("photobookId") String pin, @Field("email") String email,
                                          Callback<Boolean> response);

    /**
     * Lists the invitees of one photobook as ShareContatctsrevokeList entries.
     */
    @FormUrlEncoded
    @POST("/getAllInvitees")
    void getInvitesList(@Field("photobookId") String photobookId,
                        Callback<List<ShareContatctsrevokeList>> response);
}
