/*
 * Shows swipeable tour pages with a circle page indicator and one button that always opens
 * SignUpActivity. The local database decides the button's label: "Sign In" when it holds
 * photobooks from the old app, otherwise "Sign Up". That same flag is passed to the page adapter.
 */
package com.valrorel.photoalbum.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.adapters.GIFSwipeAdapter;
import com.valrorel.photoalbum.uiviews.CirclePageIndicator;
import com.valrorel.photoalbum.utils.DeviceUtil;

public class TourActivity extends BaseActivity{

    boolean isExistingUser = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        initializeValrorelDatabase();
        // One or more old-app photobooks is enough to treat the user as existing.
        if(mDatabaseHelper.getPBFromOldApp().size() > 0){
            isExistingUser = true;
        }
        ViewPager mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new GIFSwipeAdapter(TourActivity.this, isExistingUser));
        CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The 4 dp radius is converted to pixels for the screen density, using the inherited
        // mContext.
        mIndicator.setRadius(DeviceUtil.convertDpToPixel(4, mContext));
        mIndicator.setFillColor(Color.parseColor("#70c1b3"));
        mIndicator.setPageColor(Color.parseColor("#999999"));
        mIndicator.setViewPager(mPager);
        TextView mSignUp = (TextView)findViewById(R.id.sign_up);
        if(isExistingUser){
            mSignUp.setText("Sign In");
        } else {
            mSignUp.setText("Sign Up");
        }
        mSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the same whichever label is shown. Finishing removes the tour from
                // the back stack.
                Intent signInIntent = new Intent(mContext, SignUpActivity.class);
                startActivity(signInIntent);
                finish();
            }
        });
    }
}
