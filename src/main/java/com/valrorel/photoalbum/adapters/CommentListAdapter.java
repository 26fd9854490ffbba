/*
 * Shows one page's comments as a list, each row with the commenter name, the text, a relative time
 * and a delete icon. getView builds rows and caches their views in a ViewHolder. setComments
 * replaces the backing list and addComment appends to it. A tapped delete icon sends a delete
 * request, and when the server answers true the adapter drops the matching comment by id. A
 * fragment passed in must be a MoreCommentsFragment; it is told the current comment count on each
 * row bind and after each delete.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.fragments.MoreCommentsFragment;
import com.valrorel.photoalbum.model.PageComments;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Backing list for every row. setComments stores the caller's list itself, so later appends
     * and removals here change that list too.
     */
    private List<PageComments> pageCommentsList = new ArrayList<>();
    private Context mContext;
    String mPhotobookId = "";
    Fragment mFragment;
    public CommentListAdapter(Context context, String photobookId, boolean isShared, Fragment fragment){
        mContext = context;
        pageCommentsList=new ArrayList<>();
        mPhotobookId = photobookId;
        this.isShared = isShared;
        mFragment = fragment;
    }

    /**
     * When true, the delete icon is hidden on comments written by someone other than the signed-in
     * user. When false, every row shows it.
     */
    boolean isShared = false;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // Fetched before the view is set up so the click listener below captures this row's
        // comment, not whatever the recycled view showed before.
        final PageComments pageComments = pageCommentsList.get(position);
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached in a ViewHolder stored as the tag. Recycled rows reuse that
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.comment_item_layout, null);
            holder.mCommenterName = (TextView) v.findViewById(R.id.name);
            holder.deleteComment = (ImageView) v.findViewById(R.id.img_delete);
            holder.mComment = (TextView) v.findViewById(R.id.comment);
            holder.mTimer = (TextView) v.findViewById(R.id.timer);

            v.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if (mFragment!=null){
            ((MoreCommentsFragment)mFragment).pressBackHere(pageCommentsList.size());
        }
        holder.mComment.setTextColor(Color.parseColor("#000000"));
        holder.mComment.setText(pageComments.getComment());
        holder.mCommenterName.setText(pageComments.getCommenterName());
        // Both conditions must hold to hide the icon: the book is shared, and the comment's
        // consumer id differs (ignoring case) from the current user's.
        if (!pageComments.getConsumerId().equalsIgnoreCase(UserModel.getInstance(mContext).getConsumerId()) && isShared){
            holder.deleteComment.setVisibility(View.INVISIBLE);
        }else{
            holder.deleteComment.setVisibility(View.VISIBLE);
        }
        holder.deleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteThisComment(pageComments.getCommentId(), position);
            }
        });
        // Comments added locally carry a literal marker instead of a timestamp. It is matched
        // ignoring case and shown as it is.
        if(pageComments.getCreationTime().equalsIgnoreCase("just now")) {
            holder.mTimer.setText(pageComments.getCreationTime());
        } else {
            try {
                final String dataString = pageComments.getCreationTime();
                // Server times are parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time
                // zone and shown relative to now at one-second granularity. A comment 300,000 ms
                // old reads like "5 minutes ago".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Date cdate = sdf.parse(dataString);
                long milliseconds = cdate.getTime();
                long t = System.currentTimeMillis();
                String ago = (String) DateUtils.getRelativeTimeSpanString(milliseconds, t, DateUtils.SECOND_IN_MILLIS);
                holder.mTimer.setText(ago.toString());

            } catch (ParseException e) {
                e.printStackTrace();
                Log.i("Error", e.toString());
            }
        }

        return v;
    }

    /**
     * groupPosition is the row index captured at bind time. On a true result, the comment with
     * the given id is removed and the fragment gets the new count.
     */
    private void deleteThisComment(final String commentId, final int groupPosition){
        // A new REST client is built for each delete call, with logging turned off.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photo-service.example").setLogLevel(retrofit.RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName())).build();
        Photobook manuallyRetroConsumer = restAdapter.create(Photobook.class);
        manuallyRetroConsumer.deleteComment(commentId, mPhotobookId, UserModel.getInstance(mContext).getConsumerId(), new Callback<Boolean>() {
            @Override
            public void success(Boolean isCommentDeleted, Response response) {
                Log.i("Success", isCommentDeleted.toString());
                if (isCommentDeleted){
                    // Removal goes by comment id, not by the captured position, so it still finds
                    // the right row if earlier rows have moved. Only the first match is removed.
                    for (int i = 0; i < pageCommentsList.size(); i++) {
                        if (TextUtils.equals(commentId, pageCommentsList.get(i).getCommentId())) {
                            pageCommentsList.remove(i);
                            break;
                        }
                    }
                    notifyDataSetChanged();
                    if (mFragment!=null){
                        ((MoreCommentsFragment)mFragment).pressBackHere(pageCommentsList.size());
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("Success", error.toString());

            }
        });
    }

    static class ViewHolder {
       ImageView deleteComment;
        TextView mCommenterName;
        TextView mComment;
        TextView mTimer;
    }

    @Override
    public int getCount() {
        return pageCommentsList.size();
    }

    @Override
    public Object getItem(int position) {
        return pageCommentsList.get(position);
    }

    /**
     * Keeps the given list itself instead of copying it, then redraws the rows.
     */
    public void setComments(List<PageComments> comments){
        pageCommentsList = comments;
        notifyDataSetChanged();
    }

    public void addComment(PageComments comments){
        pageCommentsList.add(comments);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they change when a comment before them is removed.
        return position;
    }
}
