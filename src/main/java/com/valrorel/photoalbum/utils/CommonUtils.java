/*
 * Holds small stateless helpers: email checks, font loading from assets, price formatting, and
 * conversions between dp, pixels and resource arrays. Nothing is cached, and each call reads from
 * the Context it is given.
 */
package com.valrorel.photoalbum.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.Patterns;
import android.util.TypedValue;
import android.widget.EditText;

import java.text.DecimalFormat;

public class CommonUtils {

    /**
     * Every entry is the same message, so any index gives identical text.
     */
    public static final String sCheeseStrings[] = {"Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress",
            "Development is in progress", "Development is in progress"};

    /**
     * Method to check whether the given email is valid or not.
     *
     * @param target the text to check; <code>null</code> is treated as invalid.
     * @return <code>true</code> if the given string is a valid email address, else returns <code>false</code>.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null)
            return false;
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    
    /**
     * This overload uses its own pattern, not Patterns.EMAIL_ADDRESS, and writes any error onto
     * the field itself. A null field counts as valid.
     */
    public static boolean isValidEmail(EditText ed) {
		if (ed != null) {
			String email = ed.getText().toString().trim();
			String Regex = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,4})$";
			// The text is trimmed first, so input made only of whitespace counts as empty.
			if (!(email.length() > 0)) {
				ed.setError("empty feild");
				return false;
			} else {
				if (!email.matches(Regex)) {
					ed.setError("Invalid Email" );
					return false;
				}
			}
		
		}
		return true;
	}

    public static Typeface getTypeface(String fontName, Context context) {

        try {
            // Any failure to load the font returns null instead of throwing, so callers must check
            // for null.
            return Typeface.createFromAsset(context.getResources().getAssets(), fontName);
        } catch (Exception e) {
            return null;
        }
    }


    public static String format(Double price) {
        String formattedPrice = "0.0";
        // Null and zero both give 0.0 with one decimal place, while other values get two, so 3.456
        // becomes 3.46. The decimal separator follows the default locale.
        if (price != null && price != 0) {
            DecimalFormat df = new DecimalFormat("####0.00");
            formattedPrice = df.format(price);
        }
        return formattedPrice;
    }


    public static int getToolbarHeight(Context context) {
        int[] abSzAttr;
        TypedValue tv = new TypedValue();
        abSzAttr = new int[]{android.R.attr.actionBarSize};
        TypedArray a = context.obtainStyledAttributes(tv.data, abSzAttr);
        // -1 is returned when the attribute gives no dimension. recycle must come after the read
        // because it releases the array.
        int toolbarHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();

        return toolbarHeight;

    }

    public static int dipToPx(Context c, float dipValue) {
        Resources r = c.getResources();
        // The result is truncated, so 10.5dp at density 1.5 gives 15 pixels, not 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
    }

    public static int convertDp(Context mContext, int id) {
        // It reads the dimension in pixels and divides by density to get dp. A 24dp value at
        // density 2 is 48 pixels and returns 24, and any fraction is dropped.
        int sdf = (int) (mContext.getResources().getDimension(id) / mContext.getResources().getDisplayMetrics().density);

        return sdf;
    }

    public static int[] getIdsArray(int resourceId, Context mContext){
        TypedArray resources = mContext.getResources().obtainTypedArray(resourceId);
        final int size = resources.length();
        int[] resIds = new int[size];
        for (int i = 0; i < size; ++i)
        {
            // Entries that are not resource references become 0.
            resIds[i] = resources.getResourceId(i, 0);
        }
        return resIds;
    }
}
