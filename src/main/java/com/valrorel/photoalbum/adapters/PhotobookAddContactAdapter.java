/*
 * Lists the contacts a photobook has been shared with and lets the user revoke each invite from
 * its row. getView binds a row's name and attaches a click handler that asks for confirmation in a
 * dialog. On confirmation it calls revokeNumbers for mobile invites or revokeMails for the rest.
 * Both send the held photobookId with the invite's number or address through the Photobook REST
 * interface, and on success they drop that invite from the shared list and redraw through
 * onNotifyDatasetChanges. The list passed in is the one the adapter edits, and the context must be
 * a MainActivity because the REST adapter is taken from it.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.model.ShareContatctsrevokeList;
import com.valrorel.photoalbum.network.Photobook;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PhotobookAddContactAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Backing rows, swapped by onNotifyDatasetChanges and shortened in place when a revoke
     * succeeds.
     */
    private List<ShareContatctsrevokeList> mAlbumList;
    /**
     * Sent as the first argument of every revoke call, naming the photobook the invites belong to.
     */
    private String photobookId = "";
    boolean isDeleted = false;


    public PhotobookAddContactAdapter(List<ShareContatctsrevokeList> albumslist, String photobookId, Context ctx) {

        this.mAlbumList = albumslist;
        this.mContext = ctx;
        this.photobookId = photobookId;
    }

    @Override
    public int getCount() {
        return mAlbumList.size();
    }

    @Override
    public ShareContatctsrevokeList getItem(int i) {
        return mAlbumList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they shift when an invite is removed.
        return i;
    }

    /**
     * Replaces the backing list and redraws; the revoke callbacks pass the same list back only to
     * trigger the redraw.
     */
    public void onNotifyDatasetChanges(List<ShareContatctsrevokeList> albumlist) {
        mAlbumList = albumlist;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View rowView = convertView;

        // Only a fresh row is inflated and has its views looked up; a recycled row gets its
        // ViewHolder back from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.layout_addcontacts_adapter, null);
            viewHolder.vhTxtUserName = rowView.findViewById(R.id.txt_contact_name);
            viewHolder.vCbxStatus = rowView.findViewById(R.id.photobook_cancel_img);
            rowView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        // A position outside the list skips the text binding but still gets a click listener
        // below.
        if (mAlbumList != null && mAlbumList.size() > pos) {
            final ShareContatctsrevokeList shareContatctsrevokeList = mAlbumList.get(pos);
            // Mobile invites fall back to the number when no name is known
            if (mAlbumList.get(pos).getmInviteType().equalsIgnoreCase("PRIVATE_MOBILE_INVITE")) {
                if (shareContatctsrevokeList.getInviteName() != null && !shareContatctsrevokeList.getInviteName().equalsIgnoreCase("")) {
                    viewHolder.vhTxtUserName.setText(shareContatctsrevokeList.getInviteName());
                } else {
                    viewHolder.vhTxtUserName.setText(shareContatctsrevokeList.getMobile());
                }

            } else {
                // Other invite types show the name as it is, with no fallback when it is empty.
                viewHolder.vhTxtUserName.setText(shareContatctsrevokeList.getInviteName());
            }

        }

        // The listener is replaced on every bind, so a recycled row's icon acts on the position it
        // now shows.
        viewHolder.vCbxStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's invite is held, so a row removed while the dialog is open doesn't move
                // the revoke onto another contact.
                final ShareContatctsrevokeList invite = mAlbumList.size() > pos ? mAlbumList.get(pos) : null;

                // Nothing is sent until the user picks the positive button.
                new MaterialDialog.Builder(mContext)
                        .content("Do you want to revoke this invitation?")
                        .positiveText(mContext.getResources().getString(R.string.btn_yes)).positiveColorRes(R.color.black1)
                        .negativeText(mContext.getResources().getString(R.string.btn_no)).negativeColorRes(R.color.black1)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                dialog.dismiss();
                                // The invite may be removed while the dialog is open, so it is
                                // looked for again.
                                if (mAlbumList.contains(invite)) {
                                    if (invite.getmInviteType().equalsIgnoreCase("PRIVATE_MOBILE_INVITE")) {
                                        revokeNumbers(invite.getMobile(), invite, invite.getInviteName());
                                    } else {
                                        revokeMails(invite.getEmail(), invite, invite.getInviteName());
                                    }
                                }
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }).build().show();
            }
        });

        return rowView;
    }

    /**
     * Revokes one mobile invite. On success the invite's row is removed and the list redrawn; on
     * failure the list stays unchanged.
     */
    private void revokeNumbers(final String phots_id, final ShareContatctsrevokeList invite, final String mName) {
        // The REST interface is built on each call from MainActivity's adapter, so any other
        // context fails this cast.
        Photobook photobook = ((MainActivity) mContext).getRestAdapter().create(Photobook.class);
        photobook.revokeNumbers(this.photobookId, phots_id, new Callback<String>() {
            @Override
            public void success(String aBoolean, Response response) {
                // The toast names the contact with the name passed in, not with the list entry.
                Toast.makeText(mContext, mContext.getResources().getString(R.string.successfully_revoked) + " " + mName, Toast.LENGTH_LONG).show();
                // The list may have changed during the request, so the invite is removed by itself,
                // not by its old position.
                if (mAlbumList.remove(invite)) {
                    onNotifyDatasetChanges(mAlbumList);
                }
            }

            // A failed request leaves the list as it was and shows no message.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }


    /**
     * Works like revokeNumbers but sends the invite's email to the mail revoke endpoint.
     */
    private void revokeMails(final String phots_id, final ShareContatctsrevokeList invite, final String mName) {
        Photobook photobook = ((MainActivity) mContext).getRestAdapter().create(Photobook.class);
        photobook.revokeMails(this.photobookId, phots_id, new Callback<String>() {
            @Override
            public void success(String aBoolean, Response response) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.successfully_revoked) + " " + mName, Toast.LENGTH_LONG).show();
                // Removed by identity as in revokeNumbers; false means the invite already left the
                // list, so no redraw is needed.
                if (mAlbumList.remove(invite)) {
                    onNotifyDatasetChanges(mAlbumList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Holds a row's views after the first lookup and is stored as that row's tag.
     */
    public class ViewHolder {
        TextView vhTxtUserName;
        ImageView vCbxStatus;
    }
}
