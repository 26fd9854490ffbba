/*
 * Lists the photographers who applied to one assignment. Each row shows a name, a rating or a "not
 * rated" string, a number from getNoOfViews in the cost field, and the time since they applied.
 * Tapping the call icon logs an analytics event through MainActivity and opens the phone dialer
 * with the photographer's number.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.model.MyAssignmentModel;

import java.util.List;

public class MyAssignmentDetailsAdapter extends RecyclerView.Adapter<MyAssignmentDetailsAdapter.ViewHolder> {
    Context mContext;
    List<MyAssignmentModel.MyAssignmenContacttModel> myAssignmentModelArrayList;

    /**
     * The context is later cast to MainActivity and used to start the dialer, so it must be that
     * activity.
     */
    public MyAssignmentDetailsAdapter(Context context, List<MyAssignmentModel.MyAssignmenContacttModel> mylist) {
        mContext = context;
        myAssignmentModelArrayList = mylist;
    }

    /**
     * Caches the row's four text fields and the call icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView vhTxtName, vhTxtRating, vhTxtCost, vhTxtTimesinceapplied;
        ImageView mImgCall;

        public ViewHolder(View itemView) {
            super(itemView);
            vhTxtName = (TextView) itemView.findViewById(R.id.photographer_name);
            vhTxtRating = (TextView) itemView.findViewById(R.id.photographer_rating);
            vhTxtCost = (TextView) itemView.findViewById(R.id.photographer_ruppe);
            vhTxtTimesinceapplied = (TextView) itemView.findViewById(R.id.photographer_timesince);
            mImgCall = (ImageView) itemView.findViewById(R.id.photographer_call);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_myassigmentdetails, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MyAssignmentModel.MyAssignmenContacttModel mModel = myAssignmentModelArrayList.get(position);
        holder.vhTxtName.setText(mModel.getCompanyName());
        // An exact rating of 0.0 means no rating yet, so the placeholder string is shown instead
        // of "0.0".
        if (mModel.getRating() == 0.0) {
            holder.vhTxtRating.setText(mContext.getResources().getString(R.string.rated_yet));
        } else {
            // Appending "" turns the number into text. An int passed straight to setText would be
            // read as a string resource id instead.
            holder.vhTxtRating.setText(mModel.getRating()+"");
        }
        holder.vhTxtCost.setText(mModel.getNoOfViews()+"");
        holder.vhTxtTimesinceapplied.setText(mModel.getTimeSinceApplied());
        // Each bind sets a new listener that keeps this row's model, so a recycled holder dials
        // the right number.
        holder.mImgCall.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                try {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_myassignmentscren),
                            mContext.getResources().getString(R.string.event_action_call),
                            mContext.getResources().getString(R.string.event_label_photographersappliedscreen));
                    String Phone = mModel.getMobileNo();
                        // ACTION_DIAL only opens the dialer with the "tel:" number filled in. The
                        // user still places the call, so no call permission is needed.
                        Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mModel.getMobileNo()));
                        mContext.startActivity(myIntent);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return myAssignmentModelArrayList.size();
    }
}
