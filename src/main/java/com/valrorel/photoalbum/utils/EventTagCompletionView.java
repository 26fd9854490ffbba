/*
 * Turns each tag into a chip view that shows its name, and turns typed text with no chosen
 * suggestion into a new tag of that text.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.EventTag;

/**
 * The event stages of an assignment, typed as tags: each stage shows as a chip.
 */
public class EventTagCompletionView extends TokenCompleteTextView<EventTag> {

    public EventTagCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(EventTag tag) {
        // Inflated with no parent, so each chip is a fresh view that takes no layout params from
        // the field.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_item, null);
        ((TextView) view.findViewById(R.id.txt_tag_item)).setText(tag.name);
        return view;
    }

    @Override
    protected EventTag defaultObject(String completionText) {
        return new EventTag(completionText);
    }
}
