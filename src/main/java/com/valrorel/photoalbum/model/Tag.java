/*
 * Holds a tag's label with its text size, color, corner radius and optional background; fields are
 * public and read or written directly.
 */
package com.valrorel.photoalbum.model;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class Tag {
    public int id;
    public String text;
    public float tagTextSize;
    public Drawable background;
    public int layoutColor;
    public float radius;

    public Tag(String text) {
        // Sets id 0, text size 14, radius 10 and the parsed ARGB hex color; background stays null
        // until assigned.
        init(0, text, 14, Color.parseColor("#FF212121"), 10);
    }

    private void init(int id, String text, float tagTextSize, int layout_color, float radius) {
        this.id = id;
        this.text = text;
        this.tagTextSize = tagTextSize;
        this.layoutColor = layout_color;
        this.radius = radius;
    }
}
