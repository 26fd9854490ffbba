/*
 * Declares two asynchronous overloads on the same /getphjson path for paging through
 * photographers. Both send photographer_url and the page number p, and the longer one adds
 * category, sort, budget, tab and filter parameters.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.PhotographersListResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetPhotographers {
    /**
     * Full search: p and condense are primitives and are always sent, while the two Boolean
     * filters are boxed and may be passed as null.
     */
    @GET("/getphjson")
    void getPhotographers(@Query("photographer_url") String url,
                                 @Query("p") int p,
                                 @Query("categoryName") String categoryName,
                                 @Query("sortbypopularity") String sortbypopularity,
                                 @Query("sortbytopview") String sortbytopview,
                                 @Query("sortbyuserratings") String sortbyuserratings,
                                 @Query("sortbyprice") String sortbyprice,
                                 @Query("sortbydefault") String sortbydefault,
                                 @Query("budget") String budget,
                                 @Query("tab") String tab,
                                 @Query("withoutbudget") Boolean withoutbudget,
                                 @Query("withoutimage") Boolean withoutimage,
                                 @Query("condense")int condense,
                                 Callback<PhotographersListResponse> response);
/**
 * Minimal form that sends only photographer_url and p; the request carries none of the sort,
 * budget or filter parameters.
 */
@GET("/getphjson")
    void getPhotographers(@Query("photographer_url") String photographer_url,
                          @Query("p") int p,
                          Callback<PhotographersListResponse> response);

}
