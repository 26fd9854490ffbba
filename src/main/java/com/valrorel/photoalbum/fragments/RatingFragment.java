/*
 * Shows a photographer's overall rating and recommendation percentage, and lets the user submit a
 * new rating through a full-screen dialog. onCreateView reads the summary from the hosting
 * PhotographerDetailsActivity. Tapping the rate button calls ratePhotographer, which inflates the
 * dialog and wires a date picker, five five-star rows and three recommendation choices. Each
 * control writes its choice into a string field of the fragment, so those fields are the form
 * state shared between the listeners and the submit handler. Submit checks that the date, every
 * star row and the recommendation are non-empty, then callRatePhotographer sends them through a
 * Retrofit interface; the back arrow, the back key and a successful send clear the fields with
 * initialiseRatingFields.
 */
package com.valrorel.photoalbum.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.BaseActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.adapters.EventSpinnerAdapter;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.RatePhotographer;
import com.valrorel.photoalbum.utils.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every cast in this class assumes the host context can be cast both to
 * PhotographerDetailsActivity and to BaseActivity; any other host fails with a ClassCastException
 * at the first cast. The OnClickListener it implements serves only the summary's rate button,
 * while each control inside the dialog gets its own anonymous listener.
 */
public class RatingFragment extends Fragment implements View.OnClickListener {

    /**
     * Host context captured in onCreate. It is used for resources, analytics and toasts, including
     * inside the network callback, and is cast to the host activity types throughout.
     */
    Context mContext;
    /**
     * Rate button on the summary view. onClick disables it after each tap, and handle enables it
     * again one second later.
     */
    private TextView mRatePhotographer;
    /**
     * Photographer id read from the host in onCreateView; callRatePhotographer sends it as the
     * last value of every rating.
     */
    private String mPhotographerID;
    /**
     * Shared adapter taken from the host in onCreateView; callRatePhotographer builds the
     * RatePhotographer service from it, so it must be set before any submit.
     */
    private RestAdapter mRestAdapter;
    private RatingBar mPhotographersRatingBar;

    Boolean select = false;
    Calendar thatDay = Calendar.getInstance();
    /**
     * Date last chosen in the picker, starting at the fragment's creation time. onDateSet
     * overwrites its year, month and day, updateLabel formats it, and initDateUtils reads it to
     * set the picker's starting values.
     */
    Calendar myCalendar = Calendar.getInstance();
    Calendar today = Calendar.getInstance();
    /**
     * Date parts of myCalendar at the moment initDateUtils last ran; onDateSet copies them into
     * thatDay.
     */
    int maxYear, maxMonth, maxDay;
    /**
     * Date the picker opens on: the same year and month as the max values and the day after. The
     * month is zero-based, as in Calendar.
     */
    int minYear, minMonth, minDay;


    private ViewGroup mParentView;
    /**
     * Rating dialog currently shown. A new one is stored on each tap of the rate button, and the
     * back arrow, the back key and the success callback all dismiss whatever this field holds at
     * that moment.
     */
    private Dialog mToolbarSearchDialog;
    /**
     * User profile singleton, set in onCreateView; its name, email and mobile number are sent with
     * every rating.
     */
    private UserModel userModel;

    /**
     * The three recommendation choices. They are kept as fields because the listener of each
     * choice repaints all three.
     */
    private LinearLayout mRecommendYes, mRecommendNo, mRecommendNeither;


    /**
     * Enables the rate button again when the delayed message from onClick arrives. The no-argument
     * Handler is bound to the looper of the thread that builds the fragment, which is the main
     * thread in normal use, so touching the view here is allowed.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message resp) {
            // Skipped once the fragment is detached from its activity, so a late message does
            // nothing to a view that is no longer shown.
            if (getActivity() != null) {
                mRatePhotographer.setEnabled(true);
            }
        }
    };

    /**
     * Form state shared by the dialog's listeners and the submit handler, where "" means not
     * answered yet. The star rows hold "0" to "5", mRecommendValue holds "1", "0" or "-1",
     * mDateOfService holds dd/MM/yyyy text, and mCategoryName holds the chosen event's data, set
     * only when submit is pressed.
     */
    private String mExpertise = "", mProfessionalism = "", mQuality = "", mCreativity = "", mValueForMoney = "",
            mRecommendValue = "", mDateOfService = "", mCategoryName = "";

    /**
     * Stores the context before any view exists. onCreateView and every listener cast it to the
     * host activity, so it must be the activity the fragment is attached to.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    /**
     * Builds the summary from data the host already holds, with no network call. It also captures
     * the rest adapter, the user model and the photographer id for a later submit. The rating
     * dialog is not built here; that happens only when the rate button is tapped.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rating, container, false);
        // callRatePhotographer creates the RatePhotographer service from this adapter on each
        // submit.
        mRestAdapter = ((PhotographerDetailsActivity) getActivity()).getRestAdapter();
        mParentView = (ViewGroup) v.findViewById(android.R.id.content);
        userModel = UserModel.getInstance(getActivity());
        TextView mOverallRating = (TextView) v.findViewById(R.id.overall_rating);
        TextView mRecommendPercent = (TextView) v.findViewById(R.id.recommended_by);
        final TextView mNoRatings = (TextView) v.findViewById(R.id.no_ratings);
        TextView mRatingTextView = (TextView) v.findViewById(R.id.overall_rating_tv);
        TextView mRecommendationTextView = (TextView) v.findViewById(R.id.recommended_by_tv);
        mRatePhotographer = (TextView) v.findViewById(R.id.rate_photographer);
        mRatePhotographer.setOnClickListener(this);
        // Read once, when the view is created. Every rating sent from this fragment carries this
        // id.
        mPhotographerID = ((PhotographerDetailsActivity) mContext).mPhotographerId;
        // The pattern "##" prints no fraction digits and rounds half-even, for example 87.5 gives
        // "88" and 86.5 gives "86".
        DecimalFormat df = new DecimalFormat("##");
        // With no ratings object, neither the rating text nor the no-ratings notice is changed,
        // and the layout's own defaults show.
        if (((PhotographerDetailsActivity) mContext).photographerDetailList.getRatingsAndReviewsVO() != null) {
            if (((PhotographerDetailsActivity) mContext).photographerDetailList.getRatingsAndReviewsVO().getOverallRating().doubleValue() != 0.0) {
                // Shows the first three characters of the number's string form, so 4.25 becomes
                // "4.2": it truncates rather than rounds.
                mOverallRating.setText(((PhotographerDetailsActivity) mContext).photographerDetailList.getRatingsAndReviewsVO().getOverallRating().toString().substring(0, 3));
            } else {
                // An overall rating of exactly zero counts as no ratings yet: the notice is shown
                // and both caption labels are hidden.
                mNoRatings.setVisibility(View.VISIBLE);
                mRatingTextView.setVisibility(View.GONE);
                mRecommendationTextView.setVisibility(View.GONE);
            }
        }
        if (((PhotographerDetailsActivity) mContext).photographerDetailList.getRatingsAndReviewsVO() != null && ((PhotographerDetailsActivity) mContext).photographerDetailList.getRatingsAndReviewsVO().getPercentRecommended() != null) {
            // The value goes through toString and Double.valueOf so that any Number subtype can be
            // formatted, then a percent sign is added. For example 66.667 becomes "67%". A null
            // percentage leaves the label at its layout default.
            mRecommendPercent.setText(df.format(Double.valueOf(((PhotographerDetailsActivity) mContext).photographerDetailList.getRatingsAndReviewsVO().getPercentRecommended().toString())) + "%");
        }
        return v;
    }

    /**
     * Handles only the rate button. It reports the screen name and a tap event to analytics
     * through the host, opens the rating dialog, then disables the button for one second so that
     * repeated taps in that second are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rate_photographer:
                ((BaseActivity) mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_photographerdetails_rating));
                ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen), mContext.getResources().getString(R.string.event_action_ratetapsubmit), ((PhotographerDetailsActivity) mContext).mPhotographerName);
                ratePhotographer();
                // Posting the message before disabling the button makes no difference, because the
                // message can only be handled after this click handler returns; 1000 is the delay
                // in milliseconds.
                handle.sendMessageDelayed(new Message(), 1000);
                mRatePhotographer.setEnabled(false);
                break;
        }
    }

    /**
     * Builds a new dialog and a newly inflated layout on every call, so star icons, star tags and
     * recommendation backgrounds always start from the layout's defaults. The string fields are
     * not reset here; initialiseRatingFields clears them whenever a dialog closes, which keeps the
     * fields and the fresh views in step. The init methods run after show, but each one only looks
     * up views in popupView and attaches listeners.
     */
    private void ratePhotographer() {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.layout_rate_photographer, null);
        // The new dialog is stored in the field inside the same expression and passed to
        // Utils.addDismissDialogs under the key "RFratePhotographer".
        Utils.addDismissDialogs("RFratePhotographer", mToolbarSearchDialog = new Dialog(getActivity(), R.style.MaterialSearch));
        ImageView backButton = (ImageView) popupView.findViewById(R.id.img_tool_back);
        mToolbarSearchDialog.setContentView(popupView);
        // Not cancelable, so neither an outside tap nor the back key closes it on its own. The key
        // listener at the end of this method handles back itself so that the fields are cleared as
        // well.
        mToolbarSearchDialog.setCancelable(false);
        // Full width and height with bottom gravity makes the dialog cover the whole screen; the
        // MaterialSearch style is applied in the constructor.
        mToolbarSearchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mToolbarSearchDialog.getWindow().setGravity(Gravity.BOTTOM);
        mToolbarSearchDialog.show();
        initDateUtils(popupView);
        initRatings(popupView);
        getRecommendation(popupView);
        ImageButton mSubmitButton = (ImageButton) popupView.findViewById(R.id.submit);
        // final so that the submit listener can read the selected position when it runs.
        final Spinner mEventType = (Spinner) popupView.findViewById(R.id.event_type);
        ((PhotographerDetailsActivity) getActivity()).setStaticList();
        // The spinner's positions are the indexes of mEventsList, which lets the submit handler
        // map getSelectedItemPosition straight back to an event.
        mEventType.setAdapter(new EventSpinnerAdapter(getActivity(), 0, ((PhotographerDetailsActivity) getActivity()).mEventsList, "rate"));
        // final so that the picker listener can write the chosen date or the error into this
        // label.
        final TextView mEventDate = (TextView) popupView.findViewById(R.id.date);
        mEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the label itself, so the picker result and any error appear on the view
                // that was tapped.
                openDatePickerOnView(getActivity(), mEventDate);
            }
        });
        // The back arrow discards the draft. It closes the dialog and empties every checked field,
        // so a later dialog cannot submit values left from this one.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mToolbarSearchDialog.dismiss();
                initialiseRatingFields();
            }
        });
        mSubmitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event is read only when submit is pressed, so moving the spinner has no
                // effect before then. mCategoryName is not part of the check below and is
                // overwritten on each press.
                mCategoryName = ((PhotographerDetailsActivity) getActivity()).mEventsList.get(mEventType.getSelectedItemPosition()).getEventData();
                Log.i("rate", mDateOfService + " " + mExpertise + " " + mProfessionalism + " " + mQuality + " " + mCreativity + " " + mValueForMoney + " " + mRecommendValue);
                // A row tapped down to zero stars holds "0" and passes; a row never touched holds
                // "" and fails. Example: all five rows rated and a date picked but no
                // recommendation chosen leaves mRecommendValue at "", so the prompt opens and
                // nothing is sent.
                if (mDateOfService.isEmpty() || mExpertise.isEmpty() || mProfessionalism.isEmpty() || mQuality.isEmpty() || mCreativity.isEmpty() || mValueForMoney.isEmpty() || mRecommendValue.isEmpty()) {
                    // Shows the prompt with a single OK button. The rating dialog stays open with
                    // the user's choices intact.
                    new MaterialDialog.Builder(getActivity()).content(R.string.rate_dialog).positiveText(R.string.ok).positiveColorRes(R.color.black1).show().getActionButton(DialogAction.POSITIVE);
                } else {
                    // Each press with complete fields sends one request. A failed request leaves
                    // the dialog open, so pressing again sends another.
                    callRatePhotographer();
                }
            }
        });

        // The back key closes the dialog and clears the fields, in the same way as the back arrow.
        mToolbarSearchDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface anotherDialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mToolbarSearchDialog.dismiss();
                    initialiseRatingFields();
                }
                // Returning true for every key, not only back, marks each key event as handled, so
                // the dialog's own key handling never runs.
                return true;
            }
        });
    }

    /**
     * Resets only the values the submit handler checks. mCategoryName is left alone because submit
     * assigns it again from the spinner each time. Called from the back arrow, the back key and a
     * successful submit.
     */
    private void initialiseRatingFields() {
        mExpertise = "";
        mProfessionalism = "";
        mQuality = "";
        mCreativity = "";
        mValueForMoney = "";
        mRecommendValue = "";
        mDateOfService = "";
    }

    /**
     * Copies the date fields of myCalendar into the max values and the following day into the min
     * values. myCalendar starts at the fragment's creation time, but every pick in
     * openDatePickerOnView overwrites it whether the date is accepted or not. A second dialog
     * therefore takes these values from the last picked date. mParentView is looked up again in
     * the popup layout.
     */
    public void initDateUtils(View v) {
        mParentView = (ViewGroup) v.findViewById(android.R.id.content);
        maxYear = myCalendar.get(Calendar.YEAR);
        maxMonth = myCalendar.get(Calendar.MONTH);
        maxDay = myCalendar.get(Calendar.DAY_OF_MONTH);
        minYear = myCalendar.get(Calendar.YEAR);
        minMonth = myCalendar.get(Calendar.MONTH);
        // Only the day is advanced: day 14 gives a minDay of 15 in the same month and year. The
        // picker opens on these min values.
        minDay = myCalendar.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * Shows a date picker that opens on minYear, minMonth and minDay and cannot go past the moment
     * it opens. The listener checks the chosen date before it reaches the label and
     * mDateOfService.
     */
    public void openDatePickerOnView(Context context, final TextView v) {
        DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                thatDay.set(Calendar.YEAR, maxYear);
                thatDay.set(Calendar.MONTH, maxMonth);
                thatDay.set(Calendar.DAY_OF_MONTH, maxDay);
                today.set(Calendar.YEAR, year);
                today.set(Calendar.MONTH, monthOfYear);
                today.set(Calendar.DAY_OF_MONTH, monthOfYear);
                // Only the year, month and day are replaced. The hour and minutes in myCalendar
                // stay as they were, which is the fragment's creation time unless it was changed
                // elsewhere. Calendar months and the picker's monthOfYear are both zero-based, so
                // the value is used as it is.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A date is accepted only if it lies before the current moment. Whether today
                // passes depends on the stored time of day: a stored 09:00 with the clock at 15:00
                // passes, while a stored 23:00 with the clock at 01:00 does not.
                if (myCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                    updateLabel(v);
                    v.setError(null);
                } else {
                    // A rejected date blanks the label and shows the error text on it.
                    // mDateOfService is not touched in this branch, so it keeps any earlier
                    // accepted pick, or "" if there was none.
                    v.setText("");
                    v.setError("Event Date must be in future");
                }
            }
        };
        // The picker opens on the min values taken from initDateUtils.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, myDateListener, minYear, minMonth, minDay);
        // The upper bound is the moment the picker opens, so later days cannot be selected in the
        // picker itself.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        // Blocking focus for the picker's children keeps its inner number fields from taking
        // focus, so dates are chosen by scrolling rather than by typing.
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePickerDialog.show();
    }

    /**
     * Writes the same dd/MM/yyyy text to the label and to mDateOfService, so the server receives
     * exactly what the user sees. Locale.US keeps the digits Western whatever the device locale:
     * day 5 of zero-based month 2 prints as "05/03/" followed by the four-digit year.
     */
    private void updateLabel(TextView v) {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        v.setText(String.valueOf(sdf.format(myCalendar.getTime())));
        // getResources needs the fragment to be attached; this runs from the picker while the
        // dialog is open.
        v.setTextColor(getResources().getColor(R.color.grey_very_dark));
        mDateOfService = String.valueOf(sdf.format(myCalendar.getTime()));
        v.clearFocus();

    }

    /**
     * Wires the five star rows of the new popup. Each row writes only its own field, so the order
     * of these calls has no effect.
     */
    private void initRatings(View v) {
        initExpertise(v);
        initProfessionalism(v);
        initQuality(v);
        initCreativity(v);
        initValueForMoney(v);

    }

    /**
     * Wires the five expertise stars as a toggle-style rating. Each star's tag, "select" or
     * "deselect", records whether it is lit, and star N's handler reads only its own tag: a lit
     * star gives N-1, an unlit one gives N. All five icons and tags are then rewritten so that
     * stars 1 to the rating are lit. Example: at rating 4, tapping star 2 (lit) gives 1, and
     * tapping it again (now unlit) gives 2. getTag().toString() is called, so every star must
     * carry a tag before its first click.
     */
    private void initExpertise(View v) {
        final ImageButton starOne = (ImageButton) v.findViewById(R.id.expertise_star_one);
        final ImageButton starTwo = (ImageButton) v.findViewById(R.id.expertise_star_two);
        final ImageButton starThree = (ImageButton) v.findViewById(R.id.expertise_star_three);
        final ImageButton starFour = (ImageButton) v.findViewById(R.id.expertise_star_four);
        final ImageButton starFive = (ImageButton) v.findViewById(R.id.expertise_star_five);
        starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lit star one clears the row. mExpertise becomes "0", not "", so the submit check
                // still counts this row as answered.
                if (starOne.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_stars);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "0";
                    starOne.setTag("deselect");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    // Unlit star one means rating 1, whatever the other four showed, because all
                    // of them are reset here.
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        // The same rule one step up: if star two is lit the result is 1, otherwise 2, so at rating
        // 5 a tap on star two drops straight to 1.
        starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starTwo.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        // Star three: lit gives 2 and unlit gives 3. At rating 1, one tap here lights the first
        // three stars.
        starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starThree.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        // Star four: lit gives 3 and unlit gives 4, with star five always switched off in both
        // branches.
        starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFour.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                }

            }
        });
        // Top star: a tap while it is lit steps back to 4, so repeated taps on star five alternate
        // between 5 and 4.
        starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFive.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mExpertise = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_star5);
                    mExpertise = "5";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("select");
                }

            }
        });
    }

    /**
     * The same toggle rule as initExpertise, for the professionalism row, writing
     * mProfessionalism. The five handlers share nothing but the tags, so each branch must rewrite
     * the icons, the field and all five tags together; changing one without the others would let
     * the lit stars and the submitted value drift apart.
     */
    private void initProfessionalism(View v) {
        final ImageButton starOne = (ImageButton) v.findViewById(R.id.professionalism_star_one);
        final ImageButton starTwo = (ImageButton) v.findViewById(R.id.professionalism_star_two);
        final ImageButton starThree = (ImageButton) v.findViewById(R.id.professionalism_star_three);
        final ImageButton starFour = (ImageButton) v.findViewById(R.id.professionalism_star_four);
        final ImageButton starFive = (ImageButton) v.findViewById(R.id.professionalism_star_five);
        starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lit star one sets "0", which still passes the submit check, unlike a row that
                // was never touched.
                if (starOne.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_stars);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "0";
                    starOne.setTag("deselect");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starTwo.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starThree.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFour.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                }

            }
        });
        // Star five of this row alternates between "5" and "4" on repeated taps, as in the
        // expertise row.
        starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFive.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mProfessionalism = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_star5);
                    mProfessionalism = "5";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("select");
                }

            }
        });
    }

    /**
     * Quality row, same rule as initExpertise, writing mQuality. The stars are looked up as
     * ImageView rather than ImageButton; only setImageResource, setTag and click listeners are
     * used, which ImageView already provides.
     */
    private void initQuality(View v) {
        final ImageView starOne = (ImageView) v.findViewById(R.id.quality_star_one);
        final ImageView starTwo = (ImageView) v.findViewById(R.id.quality_star_two);
        final ImageView starThree = (ImageView) v.findViewById(R.id.quality_star_three);
        final ImageView starFour = (ImageView) v.findViewById(R.id.quality_star_four);
        final ImageView starFive = (ImageView) v.findViewById(R.id.quality_star_five);
        starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lit star one takes the row to "0" and switches every star off.
                if (starOne.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_stars);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "0";
                    starOne.setTag("deselect");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starTwo.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starThree.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFour.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                }

            }
        });
        // Example for this row: at rating 2, star five is unlit, so a tap lights all five and sets
        // mQuality to "5".
        starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFive.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mQuality = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_star5);
                    mQuality = "5";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("select");
                }

            }
        });
    }

    /**
     * Creativity row, same toggle rule and tag handling as the other rows, writing mCreativity;
     * its stars are looked up as ImageView, like the quality row.
     */
    private void initCreativity(View v) {
        final ImageView starOne = (ImageView) v.findViewById(R.id.creativity_star_one);
        final ImageView starTwo = (ImageView) v.findViewById(R.id.creativity_star_two);
        final ImageView starThree = (ImageView) v.findViewById(R.id.creativity_star_three);
        final ImageView starFour = (ImageView) v.findViewById(R.id.creativity_star_four);
        final ImageView starFive = (ImageView) v.findViewById(R.id.creativity_star_five);
        starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starOne.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_stars);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "0";
                    starOne.setTag("deselect");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starTwo.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        // Example: at rating 5, star three is lit, so a tap drops mCreativity to "2" and switches
        // stars three to five off.
        starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starThree.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFour.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                }

            }
        });
        // Star five alternates between "5" and "4" on repeated taps.
        starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFive.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mCreativity = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_star5);
                    mCreativity = "5";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("select");
                }

            }
        });
    }

    /**
     * Value-for-money row, same toggle rule, writing mValueForMoney. It is the last field checked
     * by submit before the recommendation.
     */
    private void initValueForMoney(View v) {
        final ImageView starOne = (ImageView) v.findViewById(R.id.value_star_one);
        final ImageView starTwo = (ImageView) v.findViewById(R.id.value_star_two);
        final ImageView starThree = (ImageView) v.findViewById(R.id.value_star_three);
        final ImageView starFour = (ImageView) v.findViewById(R.id.value_star_four);
        final ImageView starFive = (ImageView) v.findViewById(R.id.value_star_five);
        starOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starOne.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_stars);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "0";
                    starOne.setTag("deselect");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        // Example: at rating 0 (all tags "deselect"), a tap on star two lights the first two stars
        // and sets "2".
        starTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starTwo.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_stars);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "1";
                    starOne.setTag("select");
                    starTwo.setTag("deselect");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starThree.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_stars);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "2";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("deselect");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                }

            }
        });
        starFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFour.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_stars);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "3";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("deselect");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                }

            }
        });
        // Star five alternates between "5" and "4" on repeated taps, matching the other four rows.
        starFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (starFive.getTag().toString().equals("select")) {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_stars);
                    mValueForMoney = "4";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("deselect");
                } else {
                    starOne.setImageResource(R.drawable.icn_star1);
                    starTwo.setImageResource(R.drawable.icn_star2);
                    starThree.setImageResource(R.drawable.icn_star3);
                    starFour.setImageResource(R.drawable.icn_star4);
                    starFive.setImageResource(R.drawable.icn_star5);
                    mValueForMoney = "5";
                    starOne.setTag("select");
                    starTwo.setTag("select");
                    starThree.setTag("select");
                    starFour.setTag("select");
                    starFive.setTag("select");
                }

            }
        });
    }

    /**
     * A single choice among three. The tapped layout takes the red selector background, the other
     * two are reset, and its code is stored in mRecommendValue: yes gives "1", no gives "0" and
     * neither gives "-1". Nothing is chosen until the first tap, so mRecommendValue stays "" and
     * submit is refused until one is picked.
     */
    private void getRecommendation(View v) {
        mRecommendYes = (LinearLayout) v.findViewById(R.id.recommend_yes);
        mRecommendNo = (LinearLayout) v.findViewById(R.id.recommend_no);
        mRecommendNeither = (LinearLayout) v.findViewById(R.id.recommend_neither);
        mRecommendYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecommendYes.setBackgroundResource(R.drawable.button_rate_red_selector);
                mRecommendNo.setBackgroundResource(R.drawable.button_rate_selector);
                mRecommendNeither.setBackgroundResource(R.drawable.button_rate_selector);
                mRecommendValue = "1";
            }
        });
        mRecommendNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecommendNo.setBackgroundResource(R.drawable.button_rate_red_selector);
                mRecommendYes.setBackgroundResource(R.drawable.button_rate_selector);
                mRecommendNeither.setBackgroundResource(R.drawable.button_rate_selector);
                mRecommendValue = "0";
            }
        });
        mRecommendNeither.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecommendNeither.setBackgroundResource(R.drawable.button_rate_red_selector);
                mRecommendYes.setBackgroundResource(R.drawable.button_rate_selector);
                mRecommendNo.setBackgroundResource(R.drawable.button_rate_selector);
                mRecommendValue = "-1";
            }
        });
    }

    /**
     * Sends the form through a RatePhotographer service created from the host's rest adapter,
     * adding the user's name, email and mobile number read from userModel at the moment of
     * sending. The call is asynchronous: this method returns at once, and the callback later
     * either closes the dialog or leaves it open.
     */
    private void callRatePhotographer() {
        currentDate();
        String user_name = userModel.getName();
        String user_emailId = userModel.getEmail();
        String user_mobile_number = userModel.getMobile();
        // Arguments follow the interface's positional order: category, service date, the five star
        // values, the recommendation, an empty string, the three user fields and the photographer
        // id. All of them are strings, so swapping two here would still compile and would send
        // values under the wrong names.
        mRestAdapter.create(RatePhotographer.class).ratePhotographer(mCategoryName,
                mDateOfService, mExpertise, mProfessionalism, mQuality, mCreativity, mValueForMoney, mRecommendValue, "", user_name, user_emailId, user_mobile_number, mPhotographerID, new Callback<Number>() {
                    @Override
                    public void success(Number number, Response response) {
                        Log.d("success", response.toString());
                        ((BaseActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_profilescreen), mContext.getResources().getString(R.string.event_action_ratesubmit), ((PhotographerDetailsActivity) mContext).mPhotographerName);
                        Toast.makeText(mContext.getApplicationContext(), "Congrats! You have successfully rated " + ((PhotographerDetailsActivity) mContext).mPhotographerName, Toast.LENGTH_SHORT).show();
                        // Clearing the fields and closing the dialog together means the next tap
                        // on the rate button starts an empty form.
                        initialiseRatingFields();
                        mToolbarSearchDialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the error is logged and a message is shown. The dialog stays
                        // open with its values, and submit can be pressed again.
                        Log.d("error", error.toString());
                        Toast.makeText(mContext.getApplicationContext(), "Your rating could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Formats the current moment as dd/MM/yyyy, writes it to the log and to standard output, and
     * returns it.
     */
    private String currentDate() {
        Calendar c = Calendar.getInstance();
        // This formatter uses the device's default locale, unlike updateLabel, which fixes
        // Locale.US, so the digits may differ between the two on some locales.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(c.getTime());
        Log.i("date1", formattedDate);
        System.out.print("current date" + formattedDate);
        return formattedDate;
    }

}
