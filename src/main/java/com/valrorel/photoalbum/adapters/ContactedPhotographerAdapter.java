/*
 * Shows the photographers the user has contacted as rows in a RecyclerView, and opens a
 * full-screen contact-history dialog when a row is tapped. Each row shows a logo loaded with
 * Glide, or the name's first letter when there is no logo file name, plus the contact date and an
 * icon for call or message. A tap reads that photographer's history from the database helper held
 * by the hosting MainActivity. The history is reversed and handed to a ContactHistoryAdapter
 * inside a dialog. The dialog's button closes it and, if the network is up, starts
 * PhotographerDetailsActivity for a result.
 */
package com.valrorel.photoalbum.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.ContactPhotographerModel;
import com.valrorel.photoalbum.model.PhotographerContactHistory;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import java.util.Collections;
import java.util.List;

public class ContactedPhotographerAdapter extends RecyclerView.Adapter<ContactedPhotographerAdapter.ViewHolder>{

    Context mContext;
    /**
     * Rows are read straight from this caller-supplied list, which is stored without copying. If
     * the caller changes it, the caller must also call a notify method.
     */
    private final List<ContactPhotographerModel> mMyContactedList;
    /**
     * Stays null when no context is given; both click listeners read it.
     */
    private DatabaseHelper mDatabaseHelper = null;
    private final Utils mUtils;
    /**
     * Request code passed to startActivityForResult so the activity's result callback can tell
     * this launch apart.
     */
    static final int ACTION_DETAIL = 1;

    /**
     * The context is cast to MainActivity for its database and later for analytics and launching,
     * so it must be that activity.
     */
    public ContactedPhotographerAdapter(List<ContactPhotographerModel> mContactedList, Context context) {
        mMyContactedList = mContactedList;
        this.mContext = context;
        mUtils = new Utils(context);
        if (mContext != null) {
            mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
        }
    }


    @Override
    public ContactedPhotographerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                      int viewType) {

        // The parent is passed with attach set to false, so the row gets layout params from the
        // parent while RecyclerView still does the attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shortlist_item,
                viewGroup, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ContactPhotographerModel contactPhotographerModel = mMyContactedList.get(position);

        // A non-empty logo file name loads an image; an empty one switches to the initial-letter
        // badge.
        if (!contactPhotographerModel.getCompanyLogo().isEmpty()) {
            viewHolder.vhImgLogo.setVisibility(View.VISIBLE);
            viewHolder.vhLayoutLogoName.setVisibility(View.GONE);
            String profilePhoto = "http://cdn.example/logos/" + contactPhotographerModel.getCompanyLogo();
            // The placeholder shows until loading ends, and dontTransform keeps the image
            // unscaled. SOURCE caching stores the original download on disk.
            Glide.with(mContext).load(profilePhoto).placeholder(R.drawable.ico_logo)
                    .dontTransform().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.vhImgLogo);
        } else {
            // INVISIBLE rather than GONE keeps the logo's space in the layout while the letter
            // badge shows.
            viewHolder.vhImgLogo.setVisibility(View.INVISIBLE);
            viewHolder.vhLayoutLogoName.setVisibility(View.VISIBLE);

            String split = contactPhotographerModel.getPhotographerName().toUpperCase();
            // The name is uppercased before taking its first character, so "anna" gives the badge
            // "A".
            viewHolder.vhTxtOverLogo.setText(String.valueOf(split.charAt(0)));
        }

        viewHolder.vhTxtPhotographerName.setText(contactPhotographerModel.getPhotographerName());
        // Only the text before the first '|' is shown, so "abc|def" gives "abc". A value without
        // '|' shows blank.
        if (!contactPhotographerModel.getContactSaveTime().isEmpty() && contactPhotographerModel.getContactSaveTime().contains("|")) {
            String mFormatBookmarkedDate = contactPhotographerModel.getContactSaveTime().substring(0, contactPhotographerModel.getContactSaveTime().indexOf('|'));
            viewHolder.vhTxtContactedOnDate.setText(mFormatBookmarkedDate);
        } else {
            viewHolder.vhTxtContactedOnDate.setText("");
        }

        // The match ignores case, so "call" or "Call" also gets the phone icon; any other value
        // gets the mail icon.
        if(contactPhotographerModel.getContactMsgCallType().equalsIgnoreCase("CALL")){
            viewHolder.vhIcnViewed.setImageResource(R.drawable.icn_sml_phone);
        }else {
            viewHolder.vhIcnViewed.setImageResource(R.drawable.icn_sml_mail);
        }

        // Both tap targets do the same thing. History is read from the database on each tap, so it
        // reflects contacts saved since the row was bound.
        viewHolder.llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<PhotographerContactHistory> mHistory = mDatabaseHelper.getContectPhotographerHistory(contactPhotographerModel.getPhotographerId());
                if(mHistory != null && mHistory.size() >0) {
                    // Reverses the list in place, so the dialog shows entries in the reverse of
                    // the order the database returned.
                    Collections.reverse(mHistory);
                    contactHistoryPopup(mHistory, contactPhotographerModel);
                } else{
                    mUtils.mToastMessage("No Contact History");
                }
            }
        });

        viewHolder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<PhotographerContactHistory> mHistory = mDatabaseHelper.getContectPhotographerHistory(contactPhotographerModel.getPhotographerId());
                if(mHistory != null && mHistory.size() >0) {
                    Collections.reverse(mHistory);
                    contactHistoryPopup(mHistory, contactPhotographerModel);
                } else{
                    mUtils.mToastMessage("No Contact History");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMyContactedList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView vhImgLogo;
        TextView vhTxtPhotographerName;
        TextView vhTxtContactedOnDate;
        ImageView vhIcnViewed;
        CardView vhContactHistory;
        ImageView vhContactDetail;
        RelativeLayout vhLayoutDetail;
        LinearLayout vhLayoutLogoName;
        TextView vhTxtOverLogo;
        LinearLayout llDetail,llNext;

        public ViewHolder(View itemView) {
            super(itemView);
           vhIcnViewed = (ImageView) itemView.findViewById(R.id.icn_viewed);
            vhImgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            vhTxtPhotographerName = (TextView) itemView.findViewById(R.id.photographer_name);
           vhTxtContactedOnDate = (TextView) itemView.findViewById(R.id.viewed_on_date);
            // The view with id remove_bookmark is set to the next-arrow image for every row
            // created.
            vhContactDetail = (ImageView) itemView.findViewById(R.id.remove_bookmark);
            vhContactDetail.setImageResource(R.drawable.icn_next);
            vhLayoutDetail = (RelativeLayout) itemView.findViewById(R.id.layout_datail);
           llDetail= (LinearLayout)itemView.findViewById(R.id.layout_detail);
            llNext = (LinearLayout)itemView.findViewById(R.id.ll_undo_bookmark);
            vhLayoutLogoName = (LinearLayout) itemView.findViewById(R.id.layout_logo_name);
            vhTxtOverLogo = (TextView) itemView.findViewById(R.id.txt_over_logo);
        }

    }

    public void contactHistoryPopup(final List<PhotographerContactHistory> mHistory, final ContactPhotographerModel contactPhotographerModel){
        final Dialog contactHistoryDialog = new Dialog(mContext, R.style.MaterialSearch);
        Utils.addDismissDialogs("CPAcontactHistoryPopup", contactHistoryDialog);
        contactHistoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        contactHistoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        contactHistoryDialog.setCanceledOnTouchOutside(true);
        contactHistoryDialog.setContentView(R.layout.dialog_contacthistory);
        // Set after the content view so the dialog window fills the whole screen instead of
        // wrapping its content.
        contactHistoryDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView back = (ImageView) contactHistoryDialog.findViewById(R.id.img_tool_back);
        TextView actionBarTitle = (TextView) contactHistoryDialog.findViewById(R.id.actionbar_title);
        actionBarTitle.setText(mContext.getResources().getString(R.string.contact_history));
        actionBarTitle.setVisibility(View.VISIBLE);

        Button cta = (Button) contactHistoryDialog.findViewById(R.id.contact_again);
        // The layout's button text is replaced in code for this use of the dialog.
        cta.setText("VIEW PROFILE");
        RecyclerView rv = (RecyclerView) contactHistoryDialog.findViewById(R.id.recylerview_contacthistory);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(contactHistoryDialog.getContext());
        rv.setLayoutManager(mLayoutManager);
        // The list's size does not depend on its contents, which lets RecyclerView skip
        // re-measuring it.
        rv.setHasFixedSize(true);

        RecyclerView.Adapter rvAdapter = new ContactHistoryAdapter(mHistory);
        rv.setAdapter(rvAdapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactHistoryDialog.dismiss();

            }
        });

        cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes first, so it is gone whether or not the profile can be opened.
                contactHistoryDialog.dismiss();

                // Analytics, the category preference and the launch happen only when the network
                // is up. Otherwise only a toast appears.
                if ( DeviceUtil.isNetworkAvailable( mContext ) ) {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_action_myshortlistscreen), mContext.getResources().getString(R.string.event_action_viewprofile), contactPhotographerModel.getPhotographerName());
                    ((MainActivity) mContext).saveToPreferences( "selected_category", "Wedding" );
                    ((MainActivity) mContext).startActivityForResult(
                            new Intent( mContext.getApplicationContext(), PhotographerDetailsActivity.class )
                                    .putExtra( "profile_pic", "" )
                                    .putExtra( "profile_id", contactPhotographerModel.getPhotographerId() )
                                    .putExtra( "profile_name", contactPhotographerModel.getPhotographerName() )
                                    .putExtra( "company_url", contactPhotographerModel.getCompanyURL() )
                                    .putExtra( "category_name", "" ).putExtra( "photographer_detail_from", "list" ), ACTION_DETAIL );
                } else
                {
                    Toast.makeText( mContext, mContext.getResources().getString( R.string.internet_check_tryagain ), Toast.LENGTH_SHORT ).show();
                }

            }
        });


        contactHistoryDialog.show();

    }
}
