/*
 * Shows phone contacts with checkboxes in a ListView and filters them by name. mAlbumList holds
 * the rows on screen, and mTempContactList holds the full set taken at construction, from which
 * filter rebuilds the visible rows. Ticks are written onto the GetContacts objects themselves.
 * Both lists share the same objects as the caller's list, so a tick made while filtered is kept
 * when the filter is cleared.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.model.GetContacts;

import java.util.ArrayList;
import java.util.Locale;

public class PhotoBookShareContactAdapter extends BaseAdapter {

    /**
     * Rows currently visible; filter clears and refills this list.
     */
    private ArrayList<GetContacts> mAlbumList = null;
    LayoutInflater lInflater;
    /**
     * The full contact set captured in the constructor, used as the source for every filter.
     */
    private ArrayList<GetContacts> mTempContactList;
    boolean isDeleted = false;


    /**
     * The list is copied, so filter() clearing and refilling it leaves the caller's list (which
     * holds every contact and its tick) whole.
     */
    public PhotoBookShareContactAdapter(ArrayList<GetContacts> list, Context context) {
        mAlbumList = new ArrayList<>(list);
        mTempContactList = new ArrayList<>();
        lInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTempContactList.addAll(mAlbumList);
    }

    @Override
    public int getCount() {
        return mAlbumList.size();
    }

    @Override
    public GetContacts getItem(int position) {
        return mAlbumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the visible rows but not the full set, so the next filter call works from the
     * constructor's contacts again.
     */
    public void onNotifyDatasetChanges(ArrayList<GetContacts> itemList) {
        mAlbumList = new ArrayList<>(itemList);
        notifyDataSetChanged();
    }


    // надуваем вью элемента списка и заполн€ем ими€ продукта
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.layout_contacts_adapter, parent, false);
        }

        GetContacts p = getProduct(position);
        ((TextView) view.findViewById(R.id.txt_contact_name)).setText(p.getName());
        // The number is hidden when it matches the name with spaces removed, ignoring case: the
        // name "555 1234" with the number "5551234" shows no number.
        if (p.getName().replace(" ", "").equalsIgnoreCase(p.getNumber())) {
            ((TextView) view.findViewById(R.id.txt_contact_number)).setText("");
        } else {
            ((TextView) view.findViewById(R.id.txt_contact_number)).setText(" (" + p.getNumber() + ")");
        }


        CheckBox ch = (CheckBox) view.findViewById(R.id.checkbox_contact_name);
        ch.setOnCheckedChangeListener(myCheckChangList);
        // The tag is set before setChecked. The listener fired by setChecked on a recycled view
        // then writes to this row's contact, not to the one the view showed before.
        ch.setTag(position);
        ch.setChecked(p.ismIsSelect());
        return view;
    }

    // товар по позиции
    GetContacts getProduct(int position) {

        return getItem(position);

    }


    CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The tag is a position in the visible list, so a tick changes the contact shown in
            // that row.
            getProduct((Integer) buttonView.getTag()).setmIsSelect(isChecked);

        }
    };

    /**
     * Matching is a case-insensitive substring test on the name in the default locale, so "an"
     * matches "Dana". Empty text restores the full set.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        mAlbumList.clear();

        if (charText.length() == 0) {
            mAlbumList.addAll(mTempContactList);
        } else {
            for (GetContacts wp : mTempContactList) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    mAlbumList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
