/*
 * Collects the requirements step of posting an assignment: services (photo, video), location
 * preference, budget range, contact mode and contact days. The form is refilled from a single
 * draft row in the local database when the view is built, and written back to that row on each
 * pause until a post succeeds. Tapping the activity's save view validates the budget and days.
 * saveData(true) then maps the controls to request codes, and AddPostAnAssigment combines them
 * with the event row saved earlier and the user's contact details into one Retrofit call. On
 * success both draft rows are cleared and a thank-you dialog hands control back to MainActivity.
 */
package com.valrorel.photoalbum.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.PostAnAssignmentAPI;
import com.valrorel.photoalbum.model.PostAnAssignmentRequirment;
import com.valrorel.photoalbum.model.PostAnAssignmentResponse;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.PostAnAssignment;
import com.valrorel.photoalbum.utils.DecimalDigitsInputFilter;
import com.valrorel.photoalbum.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class PostAnAssignmentRequirmentFragment extends Fragment implements View.OnClickListener{

	private Context mContext;
	private DatabaseHelper mDatabaseHelper;

	private CheckBox mDaysofcontactWeekdays, mDaysofcontactWeekends,
			mServicePhptos, mServiceVideos;

	private RadioButton mLocationResiding, mModeofcontactEmail;
	private EditText mBudgetFrom, mBudgetTo;

	private Utils mUtils;

	/**
	 * The mEventReq fields hold the request values derived by saveData and are read only by
	 * AddPostAnAssigment, so saveData must run first. Budgets stay 0.0 when their field is blank.
	 */
	private Double mEventReqBudgetFrom = 0.0;
	private Double mEventReqBudgetTo = 0.0;
	private String mEventReqResiding = "";
	private String mEventReqMode = "";
	private String mEventReqDays = "";
	private List<String> mEventServiceReqList = new ArrayList<>();
	
	private UserModel userModel;

	/**
	 * Set once a post succeeds, so onPause no longer writes the form back into the draft row that
	 * the success handler has just cleared.
	 */
	private boolean mIsPosted = false;
	
	public PostAnAssignmentRequirmentFragment() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_postassigment_requirment, container, false);
		// mContext is the host activity and is cast to MainActivity everywhere below, so this
		// fragment works only inside that activity.
		mContext = getActivity();
		initView(rootView);
		return rootView;
	}

	private void initView(View rootView) {

		mServicePhptos = (CheckBox) rootView.findViewById(R.id.service_photo);
		mServiceVideos = (CheckBox) rootView.findViewById(R.id.service_video);

		mModeofcontactEmail = (RadioButton) rootView
				.findViewById(R.id.modeofcontact_email);
		RadioButton mModeofcontactMobileEmail = (RadioButton) rootView
				.findViewById(R.id.modeofcontact_mobileemail);

		mDaysofcontactWeekdays = (CheckBox) rootView
				.findViewById(R.id.modeofcontact_weekdays);
		mDaysofcontactWeekends = (CheckBox) rootView
				.findViewById(R.id.modeofcontact_weekends);

		mBudgetFrom = (EditText) rootView.findViewById(R.id.buget_from);
		mBudgetTo = (EditText) rootView.findViewById(R.id.buget_to);

		mLocationResiding = (RadioButton) rootView
				.findViewById(R.id.location_residing);
		RadioButton mLocationAnyware = (RadioButton) rootView
				.findViewById(R.id.location_anyware);

		RelativeLayout mParentRequirments = (RelativeLayout) rootView
				.findViewById(R.id.parent_post_event_requirments);

        LinearLayout mDaysofContactLayout = (LinearLayout) rootView
                .findViewById(R.id.days_of_contact_layout);

		LinearLayout mRequirmentsParent = (LinearLayout) rootView
				.findViewById(R.id.linear_post_event_requirments);

        ScrollView mScrollView = (ScrollView) rootView
                .findViewById(R.id.scroll_post_event_requirments);

		((MainActivity) mContext).mDatabaseHelper = ((MainActivity) mContext)
				.getValrorelDatabase();

		mUtils = new Utils(mContext);

		userModel = UserModel.getInstance(mContext);

		// Both budget fields get the same DecimalDigitsInputFilter settings, so text accepted by
		// one is accepted by the other and the later Double.valueOf calls see input already
		// filtered as it is typed.
		mBudgetFrom.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(10,2) });
		mBudgetTo.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(10,2) });

		// Tapping the background container hides the soft keyboard through mUtils, passing
		// mBudgetFrom as the view to act on.
		mRequirmentsParent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mUtils.hideKeyboard(mBudgetFrom);
			}
		});

        // Restores a saved draft. Each stored flag counts as checked only when it equals "1",
        // compared case-insensitively. Null or any other value leaves the control as the layout
        // defines it, and budgets are copied back as plain text.
        if (((MainActivity) mContext).mDatabaseHelper
                .getPostAnAssignmentsRequirment() != null) {

            PostAnAssignmentRequirment mAssignmentsRequirment = ((MainActivity) mContext).mDatabaseHelper
                    .getPostAnAssignmentsRequirment();

            if (mAssignmentsRequirment.getmEventReqPhotos() != null) {
                if (mAssignmentsRequirment.getmEventReqPhotos().equalsIgnoreCase("1"))
                    mServicePhptos.setChecked(true);
            }

            if (mAssignmentsRequirment.getmEventReqVideos() != null) {
                if (mAssignmentsRequirment.getmEventReqVideos().equalsIgnoreCase(
                        "1"))
                    mServiceVideos.setChecked(true);
            }

            // Both budget texts are restored only inside a check that the videos flag is non-null.
            // saveData always writes that flag, so rows it stored pass this check.
            if (mAssignmentsRequirment.getmEventReqVideos() != null) {
                if (mAssignmentsRequirment.getmEventReqBudgetFrom() != null)
                    mBudgetFrom.setText(mAssignmentsRequirment
                            .getmEventReqBudgetFrom());
            }
            if (mAssignmentsRequirment.getmEventReqVideos() != null) {
                if (mAssignmentsRequirment.getmEventReqBudgetTo() != null)
                    mBudgetTo
                            .setText(mAssignmentsRequirment.getmEventReqBudgetTo());
            }

            // Location and contact mode are radio pairs. saveData writes exactly one flag of each
            // pair as "1", so for rows it stored only one setChecked fires per group.
            if (mAssignmentsRequirment.getmEventReqAnyware() != null) {
                if (mAssignmentsRequirment.getmEventReqAnyware()
                        .equalsIgnoreCase("1"))
                    mLocationAnyware.setChecked(true);
            }
            if (mAssignmentsRequirment.getmEventReqResiding() != null) {
                if (mAssignmentsRequirment.getmEventReqResiding().equalsIgnoreCase(
                        "1"))
                    mLocationResiding.setChecked(true);
            }

            if (mAssignmentsRequirment.getmEventReqModeEmail() != null) {
                if (mAssignmentsRequirment.getmEventReqModeEmail()
                        .equalsIgnoreCase("1"))
                    mModeofcontactEmail.setChecked(true);
            }
            if (mAssignmentsRequirment.getmEventReqModeMobile() != null) {
                if (mAssignmentsRequirment.getmEventReqModeMobile()
                        .equalsIgnoreCase("1"))
                    mModeofcontactMobileEmail.setChecked(true);
            }

            if (mAssignmentsRequirment.getmEventReqDaysWeekends() != null) {
                if (mAssignmentsRequirment.getmEventReqDaysWeekends()
                        .equalsIgnoreCase("1"))
                    mDaysofcontactWeekends.setChecked(true);
            }

            if (mAssignmentsRequirment.getmEventReqDaysWeekdays() != null) {
                if (mAssignmentsRequirment.getmEventReqDaysWeekdays()
                        .equalsIgnoreCase("1"))
                    mDaysofcontactWeekdays.setChecked(true);
            }
        }

    }

	/**
	 * Reconfigures the shared toolbar each time the fragment is shown. It also rebinds the
	 * activity's save view to this fragment's onClick, because that view belongs to the activity
	 * layout rather than to this fragment's layout.
	 */
	@Override
	public void onResume() {
		super.onResume();
		setHasOptionsMenu(false);//Remove old menu items
		if (mContext != null) {
			((MainActivity) mContext).setHomeAsEnabled(false);
			((MainActivity) mContext)
					.setToolbarTitle(getString(R.string.postanassignment_heading));
			((MainActivity) mContext).setSettingsHeaderVisible(true);
			((MainActivity) mContext).setHomeAsEnabled(false);
			((MainActivity) mContext).manageDrawerLayout(false);
			((MainActivity) mContext).setToolbarColor(
					getResources().getColor(R.color.accent_black), false);
			((MainActivity) mContext).manageMenuIcon(
					5, true);
			((MainActivity) mContext).findViewById(R.id.view_rightrequirmentsave).setOnClickListener(this);
		}
	}

	/**
	 * The draft is written on every pause until the assignment is posted, so leaving the screen
	 * keeps what was entered.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (!mIsPosted)
			saveData(false);
	}

	/**
	 * With isSend false the form is stored as the single draft row. With isSend true it is turned
	 * into request values and posted. The existing row is cleared first in both cases. In the send
	 * path it is not written back here, and the next onPause stores it again unless the post
	 * succeeded.
	 */
	private void saveData(boolean isSend) {

		((MainActivity) mContext).mDatabaseHelper.clearPostAnAssignmentsRequirment();

		// Each control is encoded twice: as a "1"/"0" flag in the draft row, and as a request code
		// in a field or local. For example, with weekdays and weekends both checked the row gets
		// "1" and "1", while mEventReqDays ends as "ANY_DAY" because the combined check below
		// overrides "SAT_SUN".
		PostAnAssignmentRequirment mAssignmentsSaveRequirment = new PostAnAssignmentRequirment();

		// Stays empty when the box is unchecked, so the send path can leave it out of the service
		// list.
		String mReqPhotos = "";
		if (mServicePhptos.isChecked()) {
			mReqPhotos = "PHOTO_SERVICE";
			mAssignmentsSaveRequirment.setmEventReqPhotos("1");
		} else
			mAssignmentsSaveRequirment.setmEventReqPhotos("0");

		String mReqVideos = "";
		if (mServiceVideos.isChecked()) {
			mReqVideos = "VIDEO_SERVICE";
			mAssignmentsSaveRequirment.setmEventReqVideos("1");
		} else
			mAssignmentsSaveRequirment.setmEventReqVideos("0");

		// Anything other than residing is treated as anywhere, so the row always carries exactly
		// one of the two location flags as "1".
		if (mLocationResiding.isChecked()) {
			mAssignmentsSaveRequirment.setmEventReqResiding("1");
			mAssignmentsSaveRequirment.setmEventReqAnyware("0");
			mEventReqResiding = "RESIDING";
		} else {
			mAssignmentsSaveRequirment.setmEventReqResiding("0");
			mAssignmentsSaveRequirment.setmEventReqAnyware("1");
			mEventReqResiding = "ANYWHERE";
		}

		// A blank budget is saved as "" in the row and 0.0 in the request field. Other text is
		// kept as typed for the row and parsed with Double.valueOf for the request, so "1500.50"
		// becomes 1500.5.
		if (!mBudgetFrom.getText().toString().trim().equalsIgnoreCase("")) {
			mAssignmentsSaveRequirment.setmEventReqBudgetFrom(mBudgetFrom
					.getText().toString());
			mEventReqBudgetFrom = Double
					.valueOf(mBudgetFrom.getText().toString());
		} else {
			mAssignmentsSaveRequirment.setmEventReqBudgetFrom("");
			mEventReqBudgetFrom = 0.0;
		}

		if (!mBudgetTo.getText().toString().trim().equalsIgnoreCase("")) {
			mAssignmentsSaveRequirment.setmEventReqBudgetTo(mBudgetTo.getText()
					.toString());
			mEventReqBudgetTo = Double.valueOf(mBudgetTo.getText().toString());
		} else {
			mAssignmentsSaveRequirment.setmEventReqBudgetTo("");
			mEventReqBudgetTo = 0.0;
		}

		// The request mode is either EMAIL or EMAIL_AND_MOBILE. The row stores the same choice as
		// two complementary flags.
		if (mModeofcontactEmail.isChecked()) {
			mAssignmentsSaveRequirment.setmEventReqModeEmail("1");
			mAssignmentsSaveRequirment.setmEventReqModeMobile("0");
			mEventReqMode = "EMAIL";
		} else {
			mAssignmentsSaveRequirment.setmEventReqModeEmail("0");
			mAssignmentsSaveRequirment.setmEventReqModeMobile("1");
			mEventReqMode = "EMAIL_AND_MOBILE";
		}

		// mEventReqDays is assigned only when a box is checked. With neither box checked it keeps
		// its earlier value, but onClick rejects that case before any send.
		if (mDaysofcontactWeekdays.isChecked()) {
			mAssignmentsSaveRequirment.setmEventReqDaysWeekdays("1");
			mEventReqDays = "MON_FRI";
		} else
			mAssignmentsSaveRequirment.setmEventReqDaysWeekdays("0");

		if (mDaysofcontactWeekends.isChecked()) {
			mAssignmentsSaveRequirment.setmEventReqDaysWeekends("1");
			mEventReqDays = "SAT_SUN";
		} else
			mAssignmentsSaveRequirment.setmEventReqDaysWeekends("0");

		if (mDaysofcontactWeekdays.isChecked()
				&& mDaysofcontactWeekends.isChecked())
			mEventReqDays = "ANY_DAY";

		// The draft path stores the row just built, replacing the one cleared at the start of this
		// method.
		if (!isSend) { // Save the requirement data to the local database
			((MainActivity) mContext).mDatabaseHelper
					.addPostAnAssigmentRequirment(mAssignmentsSaveRequirment);

		} else { // Post an Assigment Web Service
            // A new list is built on each send, so repeated attempts do not pile up duplicate
            // codes. With only photos checked the list is ["PHOTO_SERVICE"].
            mEventServiceReqList = new ArrayList<>();
            if(!mReqPhotos.equalsIgnoreCase(""))
                mEventServiceReqList.add(mReqPhotos);

            if(!mReqVideos.equalsIgnoreCase(""))
                mEventServiceReqList.add(mReqVideos);

			AddPostAnAssigment();
			
		}

	}

    /**
     * Builds the request from three sources: the event row stored by the earlier step, the
     * requirement fields set by saveData, and the UserModel name, mobile and email. It expects
     * saveData(true) to have run and an events row to exist. The result arrives later on the
     * Retrofit callback, not as a return value.
     */
    public void AddPostAnAssigment() {

        // Debug log of the stored event fields. Each term reads the events row from the helper
        // again.
        Log.e("iiii--Event-",((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventType()+"--"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventStage()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventLocation()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventCityName()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventRegionName()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventRegionCode()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventLatitude()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventLongitude()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventFromDate()+"---"+
                ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventTodate());

        Log.e("iiii--Requirments--",mEventReqBudgetFrom+"---"+
                mEventReqBudgetTo+"---"+
                mEventReqMode+"---"+
                mEventReqDays);

        Log.e("iiii--User--", "user contact details attached");

        // Request and response logging is turned off.
        RestAdapter restAdapter = new RestAdapter.Builder()
                                    .setEndpoint("https://api.example")
                                    .setLogLevel(RestAdapter.LogLevel.NONE)
                                    .setLog(new AndroidLog(mContext.getPackageName()))
                                    .build();

        // Retrofit creates an implementation of the PostAnAssignment interface bound to this
        // adapter.
        PostAnAssignment mAssignment = restAdapter.create(PostAnAssignment.class);

        // Arguments are positional and must follow the PostAnAssignmentAPI constructor order. The
        // event city name is passed twice, once among the event fields and once after the residing
        // code. The final argument is null.
        PostAnAssignmentAPI mAssignmentAPI = new PostAnAssignmentAPI(
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventType(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventStage(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventLocation(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventCityName(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventRegionName(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventRegionCode(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventLatitude(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventLongitude(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventFromDate(),
                                        ((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventTodate(),
                                        mEventReqBudgetFrom,mEventReqBudgetTo, mEventReqDays,
                                        mEventReqMode, userModel.getName(),userModel.getMobile(),
                                        userModel.getEmail(),mEventReqResiding,
										((MainActivity) mContext).mDatabaseHelper.getPostAnAssignmentsEvents().getmEventCityName(),
										mEventServiceReqList, null);

        // Both the success and failure callbacks dismiss the progress dialog opened in onClick
        // before saveData(true).
        mAssignment.sendPostAnAssignment("application/json", mAssignmentAPI, true, new Callback<PostAnAssignmentResponse>() {
            @Override
            public void success(PostAnAssignmentResponse mAssignmentResponse, Response response) {
                Log.e("iiii", "Success" + mAssignmentResponse.getId());

                // A response whose isSuccess is false still arrives in success. Only a true flag
                // clears the drafts; a false one leaves the user on the form with a toast.
                if (mAssignmentResponse.isSuccess()) {
					((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_postassignmentscren), mContext.getResources().getString(R.string.event_action_submit), mContext.getResources().getString(R.string.event_label_postanassignment));

                    // The flag is set before the rows are cleared, so a pause caused by the dialog
                    // or by navigation does not save the form again.
                    mIsPosted = true;
                    ((MainActivity) mContext).mDatabaseHelper.clearPostAnAssignmentsEvents();
                    ((MainActivity) mContext).mDatabaseHelper
                            .clearPostAnAssignmentsRequirment();
                    successPopup();
                } else {
                    Toast.makeText(mContext, "Assignment could not be posted. Please try again later.",
                            Toast.LENGTH_SHORT).show();
                }
                ((MainActivity) mContext).dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // The requirement row was cleared at the start of saveData. Because mIsPosted is
                // still false, the next onPause stores it again, so a failed send keeps the draft.
                Log.e("iiii",error.toString());
                ((MainActivity) mContext).dismissProgressDialog();
                Toast.makeText(mContext, "Sending failed", Toast.LENGTH_SHORT)
                .show();

            }
        });

	}

	@Override
	public void onClick(View v) {

		// Disables the save view for 500 ms to absorb repeated taps. The re-enable runs later
		// through a Handler on the main thread.
		if (v.getId() == R.id.view_rightrequirmentsave) {
			((MainActivity) mContext).findViewById(R.id.view_rightrequirmentsave).setEnabled(false);
			new Handler().postDelayed(new Runnable() {
				public void run() {
					((MainActivity) mContext).findViewById(R.id.view_rightrequirmentsave).setEnabled(true);
				}
			}, 500L);

			// Checks run in order: minimum budget, maximum budget, from below to, then at least
			// one contact day. Only the first failure is shown. Equal budgets also fail: "500" and
			// "500" compare as 0, which is caught by >= 0.
			if (mBudgetFrom.getText().toString().trim().equalsIgnoreCase("")) {
				mBudgetFrom.requestFocus();
				mBudgetFrom.setError("Please enter your minimum budget.");
			} else if (mBudgetTo.getText().toString().trim()
					.equalsIgnoreCase("")) {
				mBudgetTo.requestFocus();
				mBudgetTo.setError("Please enter your maximum budget.");
			} else if ( (Double.valueOf(mBudgetFrom.getText().toString())).compareTo(Double.valueOf(mBudgetTo.getText().toString())) >= 0) {
				mUtils.mToastMessage("From Budget should not be more than or equal to To Budget");
			} else if (!mDaysofcontactWeekdays.isChecked() && !mDaysofcontactWeekends.isChecked()) {
				mUtils.mToastMessage("Please select Days of contact");
			} else {
				((MainActivity) mContext).initializeProgresssDialog("Posting your assignment...");
				saveData(true);
			}
		}

	}

	/**
	 * Shows the thank-you dialog. Tapping the view with id event_title, or cancelling the dialog,
	 * saves "is_assignment_posted" as "yes" and asks MainActivity to clear the posting fragments.
	 * setCanceledOnTouchOutside(false) blocks outside taps, but back can still cancel and reach
	 * the same handling.
	 */
	private void successPopup() {
		final Dialog mDialog = new Dialog(mContext);
		Utils.addDismissDialogs("PAARFsuccessPopup",mDialog);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Android requires requestWindowFeature to be called before setContentView, so this step
		// must stay ahead of the content being set.
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(R.layout.dialog_pastassignment_thanks);
		mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		TextView mOk = (TextView) mDialog
				.findViewById(R.id.event_title);

		mOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				((MainActivity) mContext).saveToPreferences("is_assignment_posted","yes");
                ((MainActivity) mContext).postAssigmentClearFragments();
			}
		});

		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface arg0) {
				((MainActivity) mContext).saveToPreferences("is_assignment_posted","yes");
                ((MainActivity) mContext).postAssigmentClearFragments();
			}
		});

		mDialog.show();
	}

}
