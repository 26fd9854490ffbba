package com.valrorel.photoalbum.uiviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.Tag;
import com.valrorel.photoalbum.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for TagView
 */
public class TagView extends RelativeLayout {

    /**
     * These values are in dp and are converted to pixels in initialize.
     */
    public static final float DEFAULT_TAG_TEXT_PADDING_LEFT = 8;
    public static final float DEFAULT_TAG_TEXT_PADDING_RIGHT = 8;
    public static final float DEFAULT_TAG_TEXT_PADDING_TOP = 5;
    public static final float DEFAULT_TAG_TEXT_PADDING_BOTTOM = 5;
    public static final float DEFAULT_TAG_MARGIN = 5;
    public static final float DEFAULT_LINE_MARGIN = 5;
    public static final float LAYOUT_WIDTH_OFFSET = 2;
    private List<Tag> mTags = new ArrayList<>();

    private LayoutInflater mInflater;
    private boolean mInitialized = false;

    private int lineMargin;
    private int tagMargin;
    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTop;
    private int texPaddingBottom;
    private int mWidth;

    /**
     * description: This method use for TagView.
     *
     * @param ctx ctx
     */
    public TagView(Context ctx) {
        super(ctx, null);
        initialize(ctx, null, 0);
    }

    /**
     * description: This method use for TagView.
     *
     * @param ctx ctx
     * @param attrs attrs
     */
    public TagView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initialize(ctx, attrs, 0);
    }

    /**
     * description: This method use for TagView.
     *
     * @param ctx ctx
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public TagView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        initialize(ctx, attrs, defStyle);
    }

    /**
     * description: This method use for initialize.
     *
     * @param ctx ctx
     * @param attrs attrs
     * @param defstyle defstyle
     */
    private void initialize(Context ctx, AttributeSet attrs, int defstyle) {
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The first draw waits for the first global layout, because drawTags does nothing until
        // mInitialized is set. Tags added earlier appear then.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!mInitialized) {
                    mInitialized = true;
                    drawTags();
                }
            }
        });

        lineMargin = CommonUtils.dipToPx(getContext(), DEFAULT_LINE_MARGIN);
        tagMargin = CommonUtils.dipToPx(getContext(), DEFAULT_TAG_MARGIN);
        textPaddingLeft = CommonUtils.dipToPx(getContext(), DEFAULT_TAG_TEXT_PADDING_LEFT);
        textPaddingRight = CommonUtils.dipToPx(getContext(), DEFAULT_TAG_TEXT_PADDING_RIGHT);
        textPaddingTop = CommonUtils.dipToPx(getContext(), DEFAULT_TAG_TEXT_PADDING_TOP);
        texPaddingBottom = CommonUtils.dipToPx(getContext(), DEFAULT_TAG_TEXT_PADDING_BOTTOM);
    }

    /**
     * description: This method use for onSizeChanged.
     *
     * @param w               w
     * @param h               h
     * @param oldw            oldw
     * @param oldh            oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
    }

    /**
     * description: This method use for onMeasure.
     *
     * @param widthMeasureSpec              widthMeasureSpec
     * @param heightMeasureSpec              heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the measured width is zero, the previous mWidth is kept rather than wrapping every
        // tag onto its own line.
        if (getMeasuredWidth() <= 0) { // no measured width yet, keep the previous width
            return;
        }
        mWidth = getMeasuredWidth();
    }

    /**
     * description: This method use for onDraw.
     *
     * @param canvas              canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw removes and rebuilds all tag child views.
        drawTags();
    }

    /**
     * description: This method use for drawTags.
     */
    private void drawTags() {
        if (!mInitialized) return;
        removeAllViews();
        // Line usage starts at the horizontal padding and grows with each tag placed on the
        // current line.
        float totalWidth = getPaddingLeft() + getPaddingRight();
        // The ids start at 1 and advance together with the child ids. The tag being placed has id
        // mCurrentLayoutId, and the previous tag has that id minus 1.
        int mCurrentLayoutId = 1;
        int mCurrentLineLayoutId = mCurrentLayoutId;
        // Tag the next line is placed below
        int mBelowLayoutId = mCurrentLayoutId;
        int mId = 1;

        Tag mPrevious = null;
        for (Tag tag : mTags) {

            /**
             * Inflat layout from xml.
             */
            View tv = mInflater.inflate(R.layout.layout_tag_item, null);

            // These ids are unique only within this view. They are reassigned on every redraw.
            tv.setId(mId);

            tv.setBackgroundDrawable(getSelector(tag));
            final TextView mTextView = (TextView) tv.findViewById(R.id.txt_tag_item);

            mTextView.setText(tag.text);
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
            mLayoutParams.setMargins(textPaddingLeft, textPaddingTop, textPaddingRight, texPaddingBottom);
            mTextView.setLayoutParams(mLayoutParams);
            mTextView.setTextColor(Color.parseColor("#ffffff"));
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);

            // This is an estimated width: text width plus the left and right padding. For example,
            // 8 dp at density 2 is 16 px per side, so 100 px of text gives 132 px.
            float tagWidth = textPaddingLeft + textPaddingRight + mTextView.getPaint().measureText(tag.text);

            LayoutParams layoutParams =
                    new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

            layoutParams.bottomMargin = lineMargin;
            // A tag wraps when the view width is at most the used width plus this tag plus 2 dp.
            // It starts a new line below mBelowLayoutId, and the line usage resets to the padding.
            if (mWidth <= totalWidth + tagWidth + CommonUtils.dipToPx(getContext(), LAYOUT_WIDTH_OFFSET)) {/* we consider the padding of layout plus a small offset */
                layoutParams.addRule(RelativeLayout.BELOW, mBelowLayoutId);
                mCurrentLineLayoutId = mCurrentLayoutId;
                mBelowLayoutId = mCurrentLineLayoutId;
                totalWidth = getPaddingLeft() + getPaddingRight();

            } else {
                // A tag on the same line aligns its top with the first tag of the line and sits
                // tagMargin to the right of the previous tag.
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, mCurrentLineLayoutId);
                if (mCurrentLayoutId != mCurrentLineLayoutId) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, mCurrentLayoutId - 1);
                    layoutParams.leftMargin = tagMargin;
                    totalWidth += tagMargin;

                    // When this tag's text is larger than the previous tag's, the next line is
                    // placed below this taller tag. Only adjacent tags are compared.
                    if (mPrevious != null && mPrevious.tagTextSize<tag.tagTextSize){
                        mBelowLayoutId = mCurrentLayoutId;
                    }

                }
            }
            totalWidth += tagWidth;

            addView(tv, layoutParams);

            mCurrentLayoutId++;
            mId++;
            mPrevious = tag;
        }
    }

    /**
     * description: This method use for getSelector.
     *
     * @param tag              tag
     *
     * @return Drawable
     */
    private Drawable getSelector(Tag tag) {
        // A tag's own background takes precedence over the generated one.
        if (tag.background != null) {
            return tag.background;
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable drawableNormal = new GradientDrawable();
        drawableNormal.setColor(tag.layoutColor);
        drawableNormal.setCornerRadius(tag.radius);

        GradientDrawable drawablePressed = new GradientDrawable();
        drawablePressed.setCornerRadius(10);
        // An empty state set matches every state, so the normal drawable is always used.
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }

    /**
     * description: This method use for addTag.
     *
     * @param tag              tag
     */
    public void addTag(Tag tag) {
        // Each added tag triggers a full redraw of all tags.
        mTags.add(tag);
        drawTags();
    }

    /**
     * description: This method use for addTags.
     *
     * @param tagList              tagList
     */
    public void addTags(ArrayList<Tag> tagList) {
        if (tagList == null) return;
        // This replaces the current tags. An empty list redraws to clear the view; otherwise each
        // tag redraws once more, so n tags mean n redraws.
        mTags = new ArrayList<>();
        if (tagList.size() == 0) {
            drawTags();
        }
        for (Tag tag : tagList) {
            addTag(tag);
        }
    }

    /**
     * description: This method use for addTags.
     *
     * @param tagList              tagList
     */
    public void addTags(String[] tagList) {
        // Unlike the list variant, this appends to the existing tags without clearing them.
        if (tagList == null) return;
        for (String tag : tagList) {
            addTag(new Tag(tag));
        }
    }

    /**
     * description: This method use for getTags.
     *
     * @return List<Tag>
     */
    public List<Tag> getTags() {
        // This returns the internal list itself, so changes made through it show on the next
        // redraw.
        return mTags;
    }
}
