/*
 * Extends the material text input layout so a font named in the ValrorelTextView attributes is
 * applied to its edit text and, through reflection on private fields, to the paint that draws the
 * floating hint. Fonts are looked up through FontCacheUtil; when no font is found nothing changes.
 */
package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.utils.FontCacheUtil;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;

/**
 * Implementation for ValrorelTextInputLayout
 */
public class ValrorelTextInputLayout extends TextInputLayout {

    /**
     * Creating the view in code skips applyAttributes, so the default font stays.
     */
    public ValrorelTextInputLayout(Context context) {
        super(context);
    }

    public ValrorelTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * description: This method use for applyAttributes.
     *
     * @param context context
     * @param attrs attrs
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        // getIndex returns a position within the ValrorelTextView styleable array, not a resource
        // id. Only the attribute at position 0 is handled.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ValrorelTextView);
        int attrCount = array.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attributeId = array.getIndex(i);
            switch (attributeId) {
                case 0:
                    try {
                        String fontName = array.getString(attributeId);
                        // Only the looked-up Typeface is used; a null result leaves both edit text
                        // and hint unchanged.
                        FontCacheUtil.getInstance();
                        Typeface customFont = FontCacheUtil.get(fontName, context);
                        if (customFont != null) {
                            // The edit text may not be attached yet, so only a non-null one gets
                            // the font.
                            EditText editText = getEditText();
                            if (editText != null) {
                                editText.setTypeface(customFont);
                            }
                            // Reads the private mCollapsingTextHelper and its mTextPaint by name;
                            // if either lookup or cast fails, the exception is swallowed and only
                            // the edit text keeps the font.
                            try {
                                // Apply the font to the floating hint as well
                                Field mCollapsingTextHelperField = TextInputLayout.class.getDeclaredField("mCollapsingTextHelper");
                                mCollapsingTextHelperField.setAccessible(true);
                                Object collapsingTextHelper = mCollapsingTextHelperField.get(this);
                                Field mTextPaintField = collapsingTextHelper.getClass().getDeclaredField("mTextPaint");
                                mTextPaintField.setAccessible(true);
                                TextPaint textPaint = (TextPaint) mTextPaintField.get(collapsingTextHelper);
                                textPaint.setTypeface(customFont);
                            } catch (Exception e) {

                            }
                        }
                    } catch (RuntimeException e) {
                        // Runtime failures during lookup are printed rather than thrown, so
                        // construction continues with the default font.
                        e.printStackTrace();
                    }
                    break;
            }
        }
        // Recycled after the loop, once every attribute has been read; the array is not used
        // afterwards.
        array.recycle();
    }
}
