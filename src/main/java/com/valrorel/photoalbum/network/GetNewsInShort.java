/*
 * Declares an asynchronous POST with no parameters or body whose reply is parsed into a list of
 * NewsInShort items.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.NewsInShort;

import java.util.List;

import retrofit.Callback;
import retrofit.http.POST;

public interface GetNewsInShort
{
    @POST("/newsInShorts")
    void getNewsInShort(
            Callback<List<NewsInShort>> response);

}
