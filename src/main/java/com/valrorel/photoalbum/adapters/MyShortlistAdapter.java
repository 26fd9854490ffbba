/*
 * Lists the photographers a user has shortlisted in a RecyclerView. Each card shows the company
 * name, an optional shortlisted date, and either a remote logo or the name's first letter. Tapping
 * a card opens a details screen for a result. Removing a card drops it from the in-memory list and
 * queues its photographer id, and the database delete waits for a delayed Handler message unless
 * undo is pressed first. The queue is the same list object MainActivity holds, and undo reloads
 * the rows from the database. updateChanges handles a removal reported from elsewhere and deletes
 * the queued ids at once.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.valrorel.photoalbum.callbacks.IFacebookShare;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.utils.ApplicationConstants;
import com.valrorel.photoalbum.utils.DeviceUtil;
import com.valrorel.photoalbum.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display shortlist details
 */
public class MyShortlistAdapter extends RecyclerView.Adapter<MyShortlistAdapter.ViewHolder> {
    /**
     * Request code passed with the details launch; MainActivity gets it back in its activity
     * result to tell this screen's launches apart.
     */
    static final int ACTION_DETAIL = 1;
    private final DatabaseHelper mDatabaseHelper;
    IFacebookShare mShare;
    /**
     * Rows shown by the adapter. Removals edit this list in place, while undo replaces it with a
     * fresh read from the database.
     */
    private List<MyShortLists> myShortLists;
    private List<MyShortLists> items;
    private Context mContext;
    private TextView mBookmarkRemovedTxt;
    /**
     * Each removal sets this false and undo sets it true; the delayed handler deletes from the
     * database only while it is false.
     */
    private boolean mUndo;
    /**
     * Photographer ids removed from view but not yet deleted from the database. The contains check
     * on removal keeps each id in it at most once.
     */
    private List<String> mRemovedItemPhotographerId;

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this runs on that thread
     * once a delayed message comes due. It hides the undo banner and, unless undo was pressed,
     * deletes every queued id and then empties the queue. Each removal posts its own message, so a
     * quick series of removals leads to several runs.
     */
    final Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Nothing happens unless the banner view is found in the activity; in that case the
            // queued ids stay pending.
            if (mContext != null && ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo) != null) {
                ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo).setVisibility(View.GONE);

                if (mRemovedItemPhotographerId.size() > 0 && !mUndo) {
                    for (int i = 0; i < mRemovedItemPhotographerId.size(); i++) {
                        mDatabaseHelper.deleteShortListEntry(mRemovedItemPhotographerId.get(i));
                    }
                    mRemovedItemPhotographerId.clear();
                }
            }
        }
    };

    /**
     * The context must be a MainActivity, since every use of it here casts to that class.
     */
    public MyShortlistAdapter(List<MyShortLists> shortlist, Context context, IFacebookShare share) {
        myShortLists = shortlist;
        mContext = context;
        mShare = share;
        new Utils(context);
        mDatabaseHelper = ((MainActivity) mContext).getValrorelDatabase();
        // The activity receives this same list object, so it sees the same pending ids that the
        // adapter adds and clears.
        mRemovedItemPhotographerId = new ArrayList<String>();
        ((MainActivity) mContext).mRemovedItemsPhotographerId = mRemovedItemPhotographerId;
        ((MainActivity) mContext).wasAtMyShortList = true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflate call passes false for attachToRoot because RecyclerView attaches the row
        // view itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_shortlist_item, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final MyShortLists shortList = myShortLists.get(position);

        viewHolder.vhLayoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myShortLists.get(0) != null) {
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        ((MainActivity) mContext).setEventAnalytics(mContext.getResources().getString(R.string.event_action_myshortlistscreen),
                                mContext.getResources().getString(R.string.event_action_viewprofile), shortList.getCompanyName());

                        ((MainActivity) mContext).saveToPreferences("selected_category", "Wedding");
                        ((MainActivity) mContext).saveToPreferences(ApplicationConstants.PHOTOGRAPHER_POSITION, String.valueOf(position));

                        ((MainActivity) mContext).startActivityForResult(new Intent(mContext.getApplicationContext(),
                                PhotographerDetailsActivity.class)
                                .putExtra("profile_pic", shortList.getCoverImageURL())
                                .putExtra("profile_id", shortList.getPhotographerId())
                                .putExtra("profile_name", shortList.getCompanyName())
                                .putExtra("company_url", shortList.getCompanyURL())
                                .putExtra("category_name", shortList.getCategoryName())
                                .putExtra("photographer_detail_from", "list"), ACTION_DETAIL);
                    } else {
                        // Without a network connection the details screen is not opened, and only
                        // this message is shown.
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_check_tryagain), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        final String extension[] = {".png", ".jpg", ".gif"};
        viewHolder.vhTxtPhotographerName.setText(shortList.getCompanyName());
        // The date row is hidden when there is no date; otherwise it shows with an "on " prefix.
        if (shortList.getShortlistedOnDate() != null) {
            viewHolder.vhLayoutBottom.setVisibility(View.VISIBLE);
            viewHolder.vhTxtShortlistedOnDate.setText("on " + shortList.getShortlistedOnDate());
        } else {
            viewHolder.vhLayoutBottom.setVisibility(View.GONE);
        }
        // A non-empty logo file name is loaded through Glide and cached on disk in its source
        // form. Otherwise the first letter of the upper-cased name is shown, so "acme studio"
        // gives "A". This branch needs a non-empty company name.
        if (!shortList.getLogoURL().isEmpty()) {
            viewHolder.vhImgLogo.setVisibility(View.VISIBLE);
            viewHolder.vhLayoutLogoName.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load("http://logos-cdn.example/logos/" + shortList.getLogoURL())
                    .placeholder(R.drawable.ico_logo)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(viewHolder.vhImgLogo);
        } else {
            viewHolder.vhImgLogo.setVisibility(View.INVISIBLE);
            viewHolder.vhLayoutLogoName.setVisibility(View.VISIBLE);
            String name = shortList.getCompanyName().toUpperCase();
            viewHolder.vhTxtOverLogo.setText(String.valueOf(name.charAt(0)));
        }

        viewHolder.vhLLUndoBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUndo = false;
                // The same id is queued once, even when the control is tapped twice.
                if (!mRemovedItemPhotographerId.contains(shortList.getPhotographerId())) {
                    mRemovedItemPhotographerId.add(shortList.getPhotographerId());
                }
                myShortLists.remove(position);
                notifyItemChanged(position);
                notifyItemRangeChanged(position, myShortLists.size());
                // The full refresh rebinds every row, so each click listener picks up the new
                // positions after the removal.
                notifyDataSetChanged();
                // Database deletion waits 5000 ms; pressing undo before then sets mUndo, so the
                // handler skips the deletes.
                handle.sendMessageDelayed(new Message(), 5000);

                mBookmarkRemovedTxt = (TextView) ((MainActivity) mContext).findViewById(R.id.bookmark_removed_txt);
                // The count comes from the queue, so two pending removals read "2 photographer
                // removed".
                String bookmark = mRemovedItemPhotographerId.size() + " photographer removed";
                mBookmarkRemovedTxt.setText(bookmark);
                ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo).setVisibility(View.VISIBLE);
                ((MainActivity) mContext).findViewById(R.id.undo_bookmark).setVisibility(View.VISIBLE);

            }
        });

        ((MainActivity) mContext).findViewById(R.id.undo_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo empties the queue and sets the flag so a pending message deletes nothing.
                // The reload brings back the removed rows because they are still in the database.
                mUndo = true;
                mRemovedItemPhotographerId.clear();
                ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo).setVisibility(View.GONE);
                myShortLists = mDatabaseHelper.getMyShortLists();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return myShortLists.size();
    }

    /**
     * optionChanges picks the action. "normal" removes the row at index optionsUnpack and deletes
     * the queued ids at once. "no_change" discards the queue. "active" and any other value do
     * nothing.
     */
    public void updateChanges(int optionsUnpack, String optionChanges) {

        switch (optionChanges) {
            case "active":
                break;
            case "normal":
                myShortLists.remove(optionsUnpack);
                notifyItemChanged(optionsUnpack);
                notifyItemRangeChanged(optionsUnpack, myShortLists.size());
                notifyDataSetChanged();
                // The queue is emptied below before this message runs, so the handler only hides
                // the banner unless new removals are queued in the meantime.
                handle.sendMessageDelayed(new Message(), 8000);
                ((MainActivity) mContext).findViewById(R.id.undo_bookmark).setVisibility(View.GONE);
                ((MainActivity) mContext).findViewById(R.id.bookmark_removed_undo).setVisibility(View.VISIBLE);
                mBookmarkRemovedTxt = (TextView) ((MainActivity) mContext).findViewById(R.id.bookmark_removed_txt);
                // The label is fixed at one, and the undo button is hidden above, so this removal
                // offers no undo.
                mBookmarkRemovedTxt.setText("1 photographer removed");
                for (int i = 0; i < mRemovedItemPhotographerId.size(); i++) {
                    mDatabaseHelper.deleteShortListEntry(mRemovedItemPhotographerId.get(i));
                }
                mRemovedItemPhotographerId.clear();
                break;

            case "no_change":
                mRemovedItemPhotographerId.clear();
                break;

            default:
                break;
        }
    }

    /**
     * Looks up each child view once per inflated row so binding doesn't search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView vhImgLogo;
        TextView vhTxtPhotographerName, vhTxtOverLogo;
        TextView vhTxtShortlistedOnDate;
        LinearLayout vhLayoutDetail, vhLayoutBottom, vhLayoutLogoName;
        LinearLayout vhLLUndoBookmark;
        CardView vhLayoutTop;
        ImageView vhUndoBookmark;


        public ViewHolder(final View itemView) {
            super(itemView);

            vhImgLogo = (ImageView) itemView.findViewById(R.id.img_logo);
            vhTxtPhotographerName = (TextView) itemView.findViewById(R.id.photographer_name);
            vhTxtShortlistedOnDate = (TextView) itemView.findViewById(R.id.viewed_on_date);
            vhUndoBookmark = (ImageView) itemView.findViewById(R.id.remove_bookmark);
            ImageView viewed = (ImageView) itemView.findViewById(R.id.icn_viewed);
            // Every row's status icon is replaced with the small bookmark icon.
            viewed.setImageResource(R.drawable.icn_bookmark_small);
            vhLLUndoBookmark = (LinearLayout) itemView.findViewById(R.id.ll_undo_bookmark);
            vhLayoutDetail = (LinearLayout) itemView.findViewById(R.id.layout_detail);
            vhLayoutLogoName = (LinearLayout) itemView.findViewById(R.id.layout_logo_name);
            vhTxtOverLogo = (TextView) itemView.findViewById(R.id.txt_over_logo);
            vhLayoutBottom = (LinearLayout) itemView.findViewById(R.id.layout_bottom);
        }
    }
}
