/*
 * Binds a RecyclerView list of MyViewedInfo entries, each a viewed photographer with a logo, a
 * company name and a viewed-on date. onCreateViewHolder inflates the row, and ViewHolder looks up
 * its views once. onBindViewHolder then shows either the logo, loaded by Glide from a fixed base
 * URL plus the entry's logo path, or a badge with the first letter of the company name. Tapping a
 * row while the network is available records an analytics event, saves the selected category and
 * position through the hosting MainActivity, and starts PhotographerDetailsActivity for a result.
 * The Context passed in must therefore be a MainActivity.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.activities.PhotographerDetailsActivity;
import com.valrorel.photoalbum.model.MyViewedInfo;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;

import java.util.List;

public class ViewedPhotographerAdapter extends RecyclerView.Adapter<ViewedPhotographerAdapter.ViewHolder> {


    private final List<MyViewedInfo> mMyViewedInfos;
    Context mContext;
    /**
     * This is the request code passed to startActivityForResult, so the activity's result handler
     * can match on it.
     */
    static final int ACTION_DETAIL = 1;


    public ViewedPhotographerAdapter ( List<MyViewedInfo> mMyViewedInfos, Context mContext ) {
        this.mMyViewedInfos = mMyViewedInfos;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType ) {
        // attachToRoot is false because RecyclerView attaches the rows itself.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.layout_photographer_viewed_item, parent, false );
        return new ViewHolder( view );
    }


    @Override
    public void onBindViewHolder ( ViewHolder viewHolder, final int position ) {

        // Declared final so the click listener created below can read it.
        final MyViewedInfo myViewedInfo = mMyViewedInfos.get(position);

        // getLogoURL must be non-null. An empty string selects the letter badge instead of the
        // logo.
        if ( !myViewedInfo.getLogoURL().isEmpty() ) {
            // Both views are set in each branch because rows are recycled and may still show the
            // state of an earlier entry.
            viewHolder.vhImgLogo.setVisibility(View.VISIBLE);
            viewHolder.vhLayoutLogoName.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load("http://cdn.photoalbum.example/logos/" + myViewedInfo.getLogoURL())
                    .placeholder(R.drawable.ico_logo)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.vhImgLogo);
        } else {
            // INVISIBLE rather than GONE keeps the logo's space in the row while the badge is
            // shown.
            viewHolder.vhImgLogo.setVisibility(View.INVISIBLE);
            viewHolder.vhLayoutLogoName.setVisibility(View.VISIBLE);
            // getCompanyName must be non-null. For example, "north light" becomes "NORTH LIGHT",
            // and the badge shows "N".
            String tempName = myViewedInfo.getCompanyName().toUpperCase();
            if (!tempName.isEmpty()) {
                viewHolder.vhTxtOverLogo.setText(String.valueOf(tempName.charAt(0)));
            } else {
                // Clearing the text stops a recycled row from showing an earlier entry's letter.
                viewHolder.vhTxtOverLogo.setText("");
            }
        }
        viewHolder.vhTxtPhotographerName.setText( myViewedInfo.getCompanyName() );
        viewHolder.vhTxtViewedOnDate.setText( myViewedInfo.getViewedOnDate() );


        // A new listener is set on every bind, replacing the one left from the row's earlier
        // position.
        viewHolder.vhRLDetail.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                // The tap only goes on when the first entry of the list is non-null, whichever row
                // was tapped.
                if ( mMyViewedInfos.get( 0 ) != null ) {
                    // When offline, only a toast is shown. When online, mContext is cast to
                    // MainActivity for the analytics event, the two preference writes and
                    // startActivityForResult. The saved position is the one captured at bind time.
                    // The intent carries the photographer id, name and company URL, empty
                    // profile_pic and category_name, and "list" as the source.
                    if ( DeviceUtil.isNetworkAvailable( mContext ) ) {
                        ((MainActivity) mContext).setEventAnalytics( mContext.getResources().getString( R.string.event_action_myshortlistscreen ), mContext.getResources().getString( R.string.event_action_viewprofile ), myViewedInfo.getCompanyName() );
                        ((MainActivity) mContext).saveToPreferences( "selected_category", "Wedding" );
                        ((MainActivity) mContext).saveToPreferences( ApplicationConstants.PHOTOGRAPHER_POSITION, String.valueOf( position ) );
                        ((MainActivity) mContext).startActivityForResult( new Intent( mContext.getApplicationContext(), PhotographerDetailsActivity.class )
                                .putExtra( "profile_pic", "" )
                                .putExtra( "profile_id", myViewedInfo.getPhotographerId() )
                                .putExtra( "profile_name", myViewedInfo.getCompanyName() )
                                .putExtra( "company_url", myViewedInfo.getCompanyURL() )
                                .putExtra( "category_name", "" )
                                .putExtra( "photographer_detail_from", "list" ), ACTION_DETAIL );
                    } else
                        Toast.makeText( mContext, mContext.getResources().getString( R.string.internet_check_tryagain ), Toast.LENGTH_SHORT ).show();
                }
            }
        } );
    }

    @Override
    public int getItemCount ( ) {
        return mMyViewedInfos.size();
    }


    /**
     * Holds one row's views, looked up once per inflated row so that each bind avoids repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView vhLayoutTop;
        ImageView vhIcnViewed;
        ImageView vhImgLogo;
        TextView vhTxtPhotographerName;
        TextView vhTxtViewedOnDate;
        LinearLayout vhRLDetail;
        LinearLayout vhLayoutLogoName;
        TextView vhTxtOverLogo;

        public ViewHolder ( View itemView ) {
            super( itemView );

            vhIcnViewed = (ImageView) itemView.findViewById( R.id.icn_viewed );
            vhImgLogo = (ImageView) itemView.findViewById( R.id.img_logo );
            vhTxtPhotographerName = (TextView) itemView.findViewById( R.id.photographer_name );
            vhTxtViewedOnDate = (TextView) itemView.findViewById( R.id.viewed_on_date );
            vhLayoutTop = (CardView) itemView.findViewById( R.id.layout_top );
            vhRLDetail = (LinearLayout) itemView.findViewById( R.id.ll_top );
            vhLayoutLogoName = (LinearLayout) itemView.findViewById( R.id.layout_logo_name );
            vhTxtOverLogo = (TextView) itemView.findViewById( R.id.txt_over_logo );
        }
    }
}
