/*
 * Turns a top-level JSON array into a CategoryListResponse. It converts each element with a fresh
 * default Gson into a CategoryListResponse.Category and keeps array order.
 */
package com.valrorel.photoalbum.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryListDeserializer implements JsonDeserializer<CategoryListResponse> {
    @Override
    public CategoryListResponse deserialize(JsonElement je, Type type, JsonDeserializationContext jdc)
            throws JsonParseException {
        CategoryListResponse categoryListResponse = new CategoryListResponse();
        List<CategoryListResponse.Category> categoryList = new ArrayList<>();
        Log.e("!!!!!!!!!!!!!!", je.toString());
        // Gson throws IllegalStateException here if the input is not an array, and getAsJsonObject
        // does the same for a non-object element.
        JsonArray jsonArray = je.getAsJsonArray();
        // This new Gson, not jdc, reads each element, so adapters registered on the calling Gson
        // don't apply to Category.
        Gson gson = new Gson();
        for (JsonElement element : jsonArray) {

            JsonObject jsonObject = element.getAsJsonObject();
            Log.e("!!!!!!!!!!!!!!", jsonObject.toString());
            categoryList.add(gson.fromJson(jsonObject, CategoryListResponse.Category.class));
        }
        categoryListResponse.setCategoryList(categoryList);
        return categoryListResponse;
    }
}
