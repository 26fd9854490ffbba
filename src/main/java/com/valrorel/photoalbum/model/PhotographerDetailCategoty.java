package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of a cover image; the app reads none of its fields.
 */
public class PhotographerDetailCategoty {

}
