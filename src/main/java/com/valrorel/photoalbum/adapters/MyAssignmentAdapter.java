/*
 * Shows the user's assignments as cards with title, date, location, budget and an applicant line.
 * The applicant count is a string, and it decides both the line's text and the color of the button
 * strip. Tapping the details card logs an analytics event and opens MyAssignmentDeatilsFragment,
 * but only when at least one photographer has applied. The adapter casts its context to
 * MainActivity for analytics and fragment navigation, so it must be built with that activity.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.fragments.MyAssignmentDeatilsFragment;
import com.valrorel.photoalbum.model.MyAssignmentListModel;
import com.valrorel.photoalbum.utils.Utils;

import java.util.List;

public class MyAssignmentAdapter extends RecyclerView.Adapter<MyAssignmentAdapter.ViewHolder> {

    Context mContext;
    List<MyAssignmentListModel> myAssignmentModelArrayList;
    Utils mUtils;

    /**
     * The list is kept by reference, not copied, so the caller must notify the adapter after
     * changing it.
     */
    public MyAssignmentAdapter(Context context, List<MyAssignmentListModel> mylist) {
        mContext = context;
        myAssignmentModelArrayList = mylist;
        mUtils = new Utils(context);

    }

    /**
     * Holds the card's text fields, the button strip whose color marks whether anyone applied, and
     * the card that opens details.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView vhTxtTitle,vhTxtDate,vhTxtLocation, vhTxtcost,vhTxtnoofapplied;
        CardView mDetailsView;
        LinearLayout mBtnlayout;

        public ViewHolder(View itemView) {
            super(itemView);

            vhTxtTitle = (TextView) itemView.findViewById(R.id.assignment_title);
            vhTxtDate = (TextView) itemView.findViewById(R.id.assignment_date);
            vhTxtLocation = (TextView) itemView.findViewById(R.id.assignment_location);
            vhTxtcost = (TextView) itemView.findViewById(R.id.assignment_cost);
            vhTxtnoofapplied = (TextView) itemView.findViewById(R.id.assignment_next_text);
            mBtnlayout = itemView.findViewById(R.id.assignment_next_layout);
            mDetailsView = (CardView) itemView.findViewById(R.id.assignment_next_btn);
        }
    }

    @NonNull
    @Override
    public MyAssignmentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row's layout params come
        // from the RecyclerView while RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_my_assignment_item, parent, false);
        ViewHolder viewHolder = new MyAssignmentAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAssignmentAdapter.ViewHolder holder, final int position) {
        final MyAssignmentListModel mModel = myAssignmentModelArrayList.get(position);
        holder.vhTxtTitle.setText(mModel.getTitle());
        holder.vhTxtDate.setText(mModel.getDate());
        holder.vhTxtLocation.setText(mModel.getLocation());
        holder.vhTxtcost.setText(mModel.getBudget());
        // The count is compared as text. Both "" and "0" show "No applications yet." on
        // statusbar_color. "1" shows the singular string, and any other value, such as "5", shows
        // "5 " followed by the plural string; both of those use accent_black.
        if (!mModel.getNoOfPhotographerApplied().equalsIgnoreCase("") && !mModel.getNoOfPhotographerApplied().equalsIgnoreCase("0")) {
            if (mModel.getNoOfPhotographerApplied().equalsIgnoreCase("1")){
                holder.vhTxtnoofapplied.setText(mModel.getNoOfPhotographerApplied() + " " + mContext.getResources().getString(R.string.my_assignment_photographersingle_applied));
                holder.mBtnlayout.setBackgroundColor(mContext.getResources().getColor(R.color.accent_black));

            } else {
                holder.vhTxtnoofapplied.setText(mModel.getNoOfPhotographerApplied() + " " + mContext.getResources().getString(R.string.my_assignment_photographers_applied));
                holder.mBtnlayout.setBackgroundColor(mContext.getResources().getColor(R.color.accent_black));
            }
        } else {
            holder.vhTxtnoofapplied.setText("No applications yet.");
            holder.mBtnlayout.setBackgroundColor(mContext.getResources().getColor(R.color.statusbar_color));

        }
        // The listener is replaced on every bind because the holder may be reused for another
        // assignment.
        holder.mDetailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same check as the display logic: for "" or "0" a tap does nothing, matching
                // the "No applications yet." state.
                if (!mModel.getNoOfPhotographerApplied().equalsIgnoreCase("") && !mModel.getNoOfPhotographerApplied().equalsIgnoreCase("0")) {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_category_myassignmentscren),
                            mContext.getResources().getString(R.string.event_action_appliedphotographers),
                            mContext.getResources().getString(R.string.event_label_view));
                    // The job id, title and applicant count are handed to the new fragment through
                    // getJodId before MainActivity adds it, so it has them when it loads.
                    MyAssignmentDeatilsFragment mMyAssignmentFragment = new MyAssignmentDeatilsFragment();
                    mMyAssignmentFragment.getJodId(myAssignmentModelArrayList.get(position).getJobId(),
                            myAssignmentModelArrayList.get(position).getTitle(), myAssignmentModelArrayList.get(position).getNoOfPhotographerApplied());
                    ((MainActivity) mContext).addFragment(mMyAssignmentFragment);
                }
            }


        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must not be null.
        return myAssignmentModelArrayList.size();
    }

}
