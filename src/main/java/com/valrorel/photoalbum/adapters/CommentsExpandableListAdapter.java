/*
 * Shows a photobook's comments grouped by page in an expandable list. Each group header shows the
 * page image, a label, the page number and a box for posting a comment. Each group shows only its
 * newest comment, with a count link that opens MoreCommentsFragment for the whole page. Groups are
 * lists of PageComments with group 0 as the cover; setValues and setImages supply the data, and
 * photobookImageList is indexed in step with the groups. Posting and deleting go through REST
 * calls whose callbacks edit mCommentGroups in place, and the cover group is refilled with a blank
 * placeholder whenever it empties.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.fragments.MoreCommentsFragment;
import com.valrorel.photoalbum.model.PageComments;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;

import java.io.File;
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

public class CommentsExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * The outer index is the group, with 0 as the cover. Each inner list holds that page's
     * comments, and comments posted here are appended at the end.
     */
    private List<List<PageComments>> mCommentGroups;
    /**
     * Page images are matched to groups by index. Deleting the last comment of a non-cover page
     * also removes the image at that index, so the two lists stay aligned.
     */
    List<PhotobookImage> photobookImageList;
    String mPhotobookId = "";
    /**
     * Same rule as the single-page list: in a shared book, only the current user's comments keep a
     * visible delete icon.
     */
    boolean isShared = false;
    boolean isCover = false;
    public CommentsExpandableListAdapter(Context context, List<List<PageComments>> commentGroups, List<PhotobookImage> photos, boolean isShared, String title) {
        this.mContext = context;
        this.mCommentGroups = commentGroups;
        photobookImageList = photos;
        this.isShared = isShared;
        mTitle = title;
    }

    @Override
    public int getGroupCount() {
        return mCommentGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mCommentGroups.get(groupPosition).size();
    }

    String mTitle = "";
    @Override
    public Object getGroup(int groupPosition) {
        return mCommentGroups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A negative child position falls back to the group's first comment instead of being used
        // as an index.
        if (childPosition>=0) {
            return mCommentGroups.get(groupPosition).get(childPosition);
        } else {
            return mCommentGroups.get(groupPosition).get(0);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, and hasStableIds reports them as stable.
        return childPosition;
    }

    private class GroupViewHolder {
        EditText mCommentText;
        ImageView pageImage;
        ImageButton mSendComment;
        TextView mPageName;
        TextView mPageNumber;
        LinearLayout listGroupLayout;
    }
    private class ChildViewHolder {
        ImageView deleteComment;
        TextView mMoreComments;
        TextView mCommenterName;
        TextView mComment;
        TextView mTimer;
        RelativeLayout listChildLayout;
    }
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group objects are the comment lists themselves, so page.get(0) below supplies the
        // group's page number.
        final List<PageComments> page = (List<PageComments>)getGroup(groupPosition);
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group, parent,false);
            holder = new GroupViewHolder();
            holder.listGroupLayout = (LinearLayout) convertView.findViewById(R.id.list_group);
            holder.pageImage = (ImageView) convertView.findViewById(R.id.img_group);
            holder.mSendComment = (ImageButton) convertView.findViewById(R.id.btn_send);
            holder.mCommentText = (EditText) convertView.findViewById(R.id.edt_add_commet);
            holder.mPageNumber = (TextView)convertView.findViewById(R.id.page_number);
            holder.mPageName = (TextView)convertView.findViewById(R.id.cover_page);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Group 0 is always labelled as the cover and gets its own highlight color. Every other
        // group is labelled as a page on a light gray background.
        if (groupPosition==0){
            holder.listGroupLayout.setVisibility(View.VISIBLE);
            holder.listGroupLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_valrorel_selected));
            holder.mPageName.setText("Cover");
        } else {
            holder.mPageName.setText("Page");
            holder.listGroupLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_lightest));
        }
        // Stored page numbers are shown one higher, so a stored "0" displays as "1". A group with
        // no first comment also shows "1". The stored value must parse as an int, or parseInt
        // throws.
        if (page!=null&&getChildrenCount(groupPosition)>=1&&page.get(0)!=null) {
            int no = Integer.parseInt(page.get(0).getPageNumber());
            holder.mPageNumber.setText(""+(no+1));
        } else {
            holder.mPageNumber.setText("1");
        }
        // A group with an image at its index loads it from the local file through Glide, caching
        // the source. Groups beyond the end of the image list show the first image instead.
        if (photobookImageList!=null&&photobookImageList.size()>0){
            if (groupPosition<photobookImageList.size()) {
                Glide
                        .with(mContext)
                        .load(new File(photobookImageList.get(groupPosition).getImagePath_800_600()))
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(holder.pageImage);
            } else {
                holder.pageImage.setImageURI(Uri.parse(photobookImageList.get(0).getImagePath_800_600()));
            }
        }
        // The send listener needs the page's first comment to know which page number to post to.
        if (page!=null&&page.get(0)!=null) {
            holder.mSendComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blank or whitespace-only text is ignored. Otherwise the button stays
                    // disabled until the request callback re-enables it, and the box is cleared at
                    // once, before the server answers.
                    if (!holder.mCommentText.getText().toString().trim().isEmpty()){
                        holder.mSendComment.setEnabled(false);
                        addComment(holder.mCommentText.getText().toString().trim(), groupPosition, Integer.parseInt(page.get(0).getPageNumber()), holder.mCommentText, holder.mSendComment);
                        holder.mCommentText.setText("");
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The row always binds the group's last comment, whatever childPosition is. With three
        // comments, children 0 and 1 also bind it but are hidden below, and only child 2 shows it.
        final PageComments comments = (PageComments) getChild(groupPosition, getChildrenCount(groupPosition)-1);
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group_item, parent,false);
            holder = new ChildViewHolder();
            holder.mMoreComments = (TextView) convertView.findViewById(R.id.more_comments);
            holder.mCommenterName = (TextView) convertView.findViewById(R.id.name);
            holder.deleteComment = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.mComment = (TextView) convertView.findViewById(R.id.comment);
            holder.mTimer = (TextView) convertView.findViewById(R.id.timer);
            holder.listChildLayout = (RelativeLayout) convertView.findViewById(R.id.child_parent);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }
        // Only the latest comment of a page is shown; the others collapse to a 1x1 hidden row
        if (childPosition==getChildrenCount(groupPosition)-1){
            // An empty commenter name marks the cover placeholder, so that row is collapsed like
            // the hidden ones.
            if (!comments.getCommenterName().isEmpty()) {
                // Layout params are reset to full size because a recycled view may have been
                // shrunk to 1x1 earlier.
                holder.listChildLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                holder.listChildLayout.setVisibility(View.VISIBLE);
                final ChildViewHolder finalHolder = holder;
                holder.deleteComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon stays disabled until the delete callback runs, which blocks
                        // repeated taps.
                        finalHolder.deleteComment.setEnabled(false);
                        deleteThisComment(comments.getCommentId(), groupPosition, comments, finalHolder.deleteComment);
                    }
                });
                holder.mCommenterName.setText(comments.getCommenterName());
                // The count link appears only when the page has more than one comment, e.g. "3
                // Comments". Its click hands the fragment the group's live list, so changes made
                // there show here too.
                if (mCommentGroups.get(groupPosition).size() > 1) {
                    holder.mMoreComments.setVisibility(View.VISIBLE);
                    holder.mMoreComments.setText(mCommentGroups.get(groupPosition).size() + " Comments");
                } else {
                    holder.mMoreComments.setVisibility(View.GONE);
                }
                holder.mMoreComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MoreCommentsFragment mFragment = new MoreCommentsFragment();
                        mFragment.photobookId = mPhotobookId;
                        mFragment.isShared = isShared;
                        mFragment.pageNumber = mCommentGroups.get(groupPosition).get(0).getPageNumber();
                        mFragment.mTitle = mTitle;
                        mFragment.pageCommentsList = mCommentGroups.get(groupPosition);
                        ((MainActivity) mContext).addFragment(mFragment);
                    }
                });
                holder.mComment.setText(comments.getComment());
                if (!UserModel.getInstance(mContext).getConsumerId().equalsIgnoreCase(comments.getConsumerId()) && isShared) {
                    holder.deleteComment.setVisibility(View.INVISIBLE);
                } else {
                    holder.deleteComment.setVisibility(View.VISIBLE);
                }
                // Locally posted comments store "Just Now" instead of a timestamp. All others are
                // parsed and shown as in the single-page list.
                if (comments.getCreationTime().equalsIgnoreCase("Just Now")) {
                    holder.mTimer.setText(comments.getCreationTime());
                } else {
                    try {
                        final String dataString = comments.getCreationTime();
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
            } else {
                holder.listChildLayout.setVisibility(View.GONE);
                holder.listChildLayout.setLayoutParams(new AbsListView.LayoutParams(1, 1));
            }
        } else{
            holder.listChildLayout.setVisibility(View.GONE);
            holder.listChildLayout.setLayoutParams(new AbsListView.LayoutParams(1, 1));
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The given outer list is kept and edited in place. It must hold at least one group, since
     * group 0 is read without a size check.
     */
    public void setValues(List<List<PageComments>> menuChannelNames, String photoId){
        mPhotobookId = photoId;
        // Marks that cover data has been supplied; group 0 of the given list is treated as the
        // cover.
        isCover = true;
        // An empty cover group gets a placeholder comment so the cover row is still shown
        if (menuChannelNames.get(0).size()==0){
            List<PageComments> mCoverComments = new ArrayList<>();
            PageComments comments = new PageComments();
            mCoverComments.add(0, comments);
            menuChannelNames.remove(0);
            menuChannelNames.add(0, mCoverComments);
        }
        mCommentGroups = menuChannelNames;
        notifyDataSetChanged();
    }

    /**
     * Replaces the image list and redraws. Groups past the end of the new list fall back to its
     * first image.
     */
    public void setImages(List<PhotobookImage> photobookImages){
        photobookImageList = photobookImages;
        notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
    }

    /**
     * Deletes one comment on the server. On a true answer, the same object is removed from its
     * group. An emptied cover group is refilled with a blank placeholder, and an emptied page
     * group is dropped together with its image, which shifts later groups down. The delete icon is
     * re-enabled whatever the answer.
     */
    private void deleteThisComment(final String commentId, final int groupPosition, final PageComments pageComments, final ImageView deleteComment){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://api.photo-service.example").setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLog(mContext.getPackageName())).build();
        Photobook manuallyRetroConsumer = restAdapter.create(Photobook.class);
        manuallyRetroConsumer.deleteComment(commentId, mPhotobookId, UserModel.getInstance(mContext).getConsumerId(), new Callback<Boolean>() {
            @Override
            public void success(Boolean isCommentDeleted, Response response) {
                Log.i("Success", isCommentDeleted.toString());
                deleteComment.setEnabled(true);
                if (isCommentDeleted){
                    // Removal is by object equality with the bound comment, not by position.
                    mCommentGroups.get(groupPosition).remove(pageComments);
                    if (groupPosition==0) {
                        if (mCommentGroups.get(0).size() == 0) {
                            List<PageComments> mCoverComments = new ArrayList<>();
                            PageComments comments = new PageComments();
                            mCoverComments.add(0, comments);
                            mCommentGroups.remove(0);
                            mCommentGroups.add(0, mCoverComments);
                        } else if (mCommentGroups.get(0)==null){
                            List<PageComments> mCoverComments = new ArrayList<>();
                            PageComments comments = new PageComments();
                            mCoverComments.add(0, comments);
                            mCommentGroups.add(0, mCoverComments);
                        }
                    } else if ( getChildrenCount(groupPosition)== 0) {
                        // Removing a group renumbers the groups after it. For example, deleting
                        // group 2 of five makes the old group 3 the new group 2.
                        mCommentGroups.remove(groupPosition);
                        if (groupPosition < photobookImageList.size()) {
                            photobookImageList.remove(groupPosition);
                        }
                    }
                    deleteComment.setEnabled(true);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.i("Error", error.toString());
                notifyDataSetChanged();
                deleteComment.setEnabled(true);

            }
        });
        // Runs as soon as the request is queued, before any server answer, so the list redraws
        // once now and again in the callback.
        notifyDataSetChanged();
    }

    /**
     * Posts a comment for the given page number. On success, it appends a local copy to group
     * index with the returned id as its comment id, so the comment can be deleted without
     * reloading.
     */
    private void addComment(final String comment, final int index, final int pageNumber, final EditText content, final ImageButton btnSend){
        if (!comment.isEmpty()) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://api.photo-service.example").setLogLevel(RestAdapter.LogLevel.NONE)
                    .setLog(new AndroidLog(mContext.getPackageName())).build();
            Photobook manuallyRetroConsumer2 = restAdapter.create(Photobook.class);
            manuallyRetroConsumer2.addComment(UserModel.getInstance(mContext).getConsumerId(), mPhotobookId, String.valueOf(pageNumber), comment, new Callback<Long>() {
                @Override
                public void success(Long isCommentAdded, Response response) {
                    ((MainActivity) mContext).setEventAnalytics(mContext.getResources().
                            getString(R.string.event_category_photobookscreen),
                            mContext.getResources().getString(R.string.event_action_photobook_comment),
                            mContext.getResources().getString(R.string.event_label_photobook_albumcomment));
                    Toast.makeText(mContext, "Comment Posted Successfully", Toast.LENGTH_SHORT).show();
                    btnSend.setEnabled(true);
                    PageComments pageComments = new PageComments();
                    pageComments.setComment(comment);
                    pageComments.setCommenterName(UserModel.getInstance(mContext).getName());
                    pageComments.setCommentId(String.valueOf(isCommentAdded));
                    pageComments.setConsumerId(UserModel.getInstance(mContext).getConsumerId());
                    pageComments.setPageNumber(String.valueOf(pageNumber));
                    // The literal marker makes the row show "Just Now" instead of parsing a
                    // timestamp.
                    pageComments.setCreationTime("Just Now");
                    // In the cover group, a first entry with empty comment text counts as the
                    // placeholder and is replaced by the new comment rather than kept beside it.
                    if (index==0&&mCommentGroups.get(0).get(0).getComment().isEmpty()){
                        mCommentGroups.get(0).remove(0);
                        mCommentGroups.get(0).add(pageComments);
                    } else {
                        mCommentGroups.get(index).add(pageComments);
                    }
                     notifyDataSetChanged();
                    ((MainActivity) mContext).mUtils.hideKeyboard(content);
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure nothing is added, and the typed text stays lost because the click
                    // handler already cleared it.
                    notifyDataSetChanged();
                    btnSend.setEnabled(true);
                }
            });
        }
    }
}
