package com.valrorel.photoalbum.imageloder;

import com.squareup.picasso.Picasso;
import com.valrorel.photoalbum.ValrorelApplication;

/**
 * The one Picasso of the application, so every screen shares its memory cache.
 */
public class PicassoCache {

    public static Picasso getPicasso() {
        return Picasso.with(ValrorelApplication.getApplicationInstance());
    }
}
