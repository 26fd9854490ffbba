/*
 * Shows the signed-in user's name, email and mobile from the UserModel singleton in disabled
 * fields, and sets the activity toolbar for the account screen. The toolbar is configured in
 * onCreate, again in onResume, and once more from a Handler message posted a few milliseconds
 * after each resume.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.model.UserModel;

public class ProfileFragment extends Fragment {
	
	private Context mContext;
	private UserModel userModel;
	
	/**
	 * A Handler built without a Looper binds to the thread that creates the fragment.
	 * handleMessage checks getActivity first, so a message delivered after detach does nothing.
	 */
	final Handler handle= new Handler() {
		@Override
		   public void handleMessage(Message msg) {
		   if(getActivity() !=null )
		   {
			   ((MainActivity)mContext).setHomeAsEnabled(false);
			   ((MainActivity)mContext).setToolbarTitle("My Account");
			   ((MainActivity)getActivity()).manageMenuIcon(6, true);
			   ((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
		   }	
		}
		};
	
	public ProfileFragment()
	{
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView in the fragment lifecycle, so mContext and userModel
		// are set by the time the view reads them.
		mContext = getActivity();
		userModel = UserModel.getInstance(mContext);
		if (getActivity() != null) {
			setHasOptionsMenu(false);//Remove old menu items
			((MainActivity)mContext).setToolbarTitle("My Account");
			((MainActivity)mContext).setSettingsHeaderVisible(true);
			((MainActivity)mContext).manageDrawerLayout(false);
			((MainActivity)mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
			((MainActivity)mContext).manageMenuIcon(6, true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setHasOptionsMenu(false);//Remove old menu items
		if (getActivity() != null) {
			setHasOptionsMenu(false);//Remove old menu items
			((MainActivity) mContext).setHomeAsEnabled(false);
			((MainActivity) mContext).setToolbarTitle("My Account");
			((MainActivity) mContext).setSettingsHeaderVisible(true);
			((MainActivity) mContext).setHomeAsEnabled(false);
			((MainActivity) mContext).manageDrawerLayout(false);
			((MainActivity) mContext).setToolbarColor(getResources().getColor(R.color.accent_black), false);
			((MainActivity) mContext).manageMenuIcon(6, true);
		}
		// The 5 ms delay makes the toolbar setup run once more on a later pass of the message
		// loop, after this resume has finished.
		handle.sendMessageDelayed(new Message(), 5);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v=inflater.inflate(R.layout.fragment_profile,container,false);
			LinearLayout mParentLayout=(LinearLayout) v.findViewById(R.id.ll_profile);
			
			EditText mRegisteredName=(EditText) v.findViewById(R.id.registered_name);
			
			EditText mRegisteredEmail=(EditText) v.findViewById(R.id.registered_email);
			
			EditText mRegisteredMobile=(EditText) v.findViewById(R.id.registered_mobile);

			((MainActivity)mContext).setScreenNameAnalytics(mContext.getResources().getString(R.string.screenName_myaccount));

			// A null name, email or mobile leaves that field with whatever text the layout gives
			// it.
			if(userModel.getName()!=null)
				 mRegisteredName.setText(userModel.getName());
			
			if(userModel.getEmail()!=null)
				 mRegisteredEmail.setText(userModel.getEmail());
			
			if(userModel.getMobile()!=null)
				 mRegisteredMobile.setText(userModel.getMobile());
			
			// All three fields are disabled, so the screen only displays the stored details and
			// does not edit them.
			mRegisteredEmail.setEnabled(false);
			mRegisteredMobile.setEnabled(false);
			mRegisteredName.setEnabled(false);
		
		return v;
	}

	@Override
	public void onPause() {
		super.onPause(); 
	}

}
