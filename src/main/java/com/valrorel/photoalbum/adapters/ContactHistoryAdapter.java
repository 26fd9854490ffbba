/*
 * Binds a photographer's contact history into a RecyclerView, one row per record, showing when the
 * contact happened and an icon for its kind. The list passed to the constructor is held as given
 * and read on every bind and count.
 */
package com.valrorel.photoalbum.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.Photographer;
import com.valrorel.photoalbum.model.PhotographerContactHistory;

import java.util.List;

public class ContactHistoryAdapter extends RecyclerView.Adapter<ContactHistoryAdapter.ViewHolder> {

    private List<Photographer> mPhotographerList;
    private List<PhotographerContactHistory> mHistory;

    public ContactHistoryAdapter(List<PhotographerContactHistory> mContactHistory) {
        mHistory = mContactHistory;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contact_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PhotographerContactHistory model = mHistory.get(position);
        holder.vhTxtRating.setText(model.getContactTime());
        // Only a type equal to "Call", ignoring case, gets the phone icon. Any other value gets
        // the message icon.
        if (model.getContacyType().equalsIgnoreCase("Call")) {
            holder.vhImgPhotographerImage.setImageResource(R.drawable.icn_phone);
        } else {
            holder.vhImgPhotographerImage.setImageResource(R.drawable.icn_message);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView vhImgPhotographerImage;
        TextView vhTxtRating;

        public ViewHolder(View itemView) {
            super(itemView);
            vhImgPhotographerImage = itemView.findViewById(R.id.img_contacttype);
            vhTxtRating = itemView.findViewById(R.id.contactedtime);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the held list, so that list must not be null.
        return mHistory.size();
    }
}
