/*
 * Shows one page's comments in a ListView and posts new comments to a REST service. Callers fill
 * the public fields before the view is created, and initView hands them to CommentListAdapter. A
 * send click with non-blank text disables the button and calls addComment. That method posts the
 * trimmed text and, on success, appends a locally built comment using the returned id. Both
 * outcomes re-enable the button and show a toast.
 */
package com.valrorel.photoalbum.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.activities.MainActivity;
import com.valrorel.photoalbum.adapters.CommentListAdapter;
import com.valrorel.photoalbum.model.PageComments;
import com.valrorel.photoalbum.model.UserModel;
import com.valrorel.photoalbum.network.Photobook;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.android.AndroidLog;
import retrofit.client.Response;

/**
 * Registered as the send button's listener in initView.
 */
public class MoreCommentsFragment extends Fragment implements View.OnClickListener {

    private ListView commentList;
    private ImageButton btnSend;
    EditText edtComment;
    Context mContext;

    private CommentListAdapter mAdapter;
    /**
     * These public fields must be set before onCreateView, because initView reads them once to
     * build the adapter.
     */
    public List<PageComments> pageCommentsList;
    public String photobookId = "";
    public boolean isShared = false;
    public String mTitle = "";
    /**
     * Sent as the page number of every posted comment.
     */
    public String pageNumber = "0";
    /**
     * Pops this screen only when count is 0 or 1; for example, a count of 2 leaves it open.
     */
    public void pressBackHere(int count) {
        if (count <= 1) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.more_fragment_comments, container,
                false);
        mContext = getActivity();
        initView(rootView);

        return rootView;
    }

    private void initView(View v) {
        btnSend = (ImageButton) v.findViewById(R.id.btn_send);
        edtComment = (EditText) v.findViewById(R.id.edt_add_commet);
        commentList = (ListView) v.findViewById(R.id.lv_commentList);
        // The adapter gets this fragment and the photobook id and isShared values as they are at
        // view creation.
        mAdapter = new CommentListAdapter(mContext, photobookId, isShared, this);

        commentList.setAdapter(mAdapter);
        btnSend.setOnClickListener(this);
        // Hands the caller-provided list to the adapter.
        mAdapter.setComments(pageCommentsList);


    }


    /**
     * Takes the already-trimmed text and the EditText so the success callback can clear it.
     */
    private void addComment(final String comment, final String pageNumber, final EditText editText) {
        // Empty text skips the post entirely.
        if (!comment.equals("") && !comment.isEmpty()) {
            // A new RestAdapter is built for every post.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://api-service.example")
                    .setLogLevel(RestAdapter.LogLevel.NONE).setLog(
                            new AndroidLog(mContext.getPackageName())).build();

            Photobook restInterface = restAdapter.create(Photobook.class);
            // The service returns a Long, which becomes the new comment's id.
            restInterface.addComment(UserModel.getInstance(mContext).getConsumerId(), photobookId, pageNumber, comment, new Callback<Long>() {
                @Override
                public void success(Long a, Response response) {

                    Toast.makeText(mContext, "Comment Posted Successfully", Toast.LENGTH_SHORT).show();
                    // Re-enables the button that onClick disabled, so another comment can be sent.
                    btnSend.setEnabled(true);

                    // Builds the new comment locally from the posted values instead of reloading
                    // the list from the server.
                    PageComments pc = new PageComments();
                    pc.setComment(comment);
                    pc.setCommenterName(UserModel.getInstance(mContext).getName());
                    // Example: a returned id of 1234 is stored as "1234".
                    pc.setCommentId(String.valueOf(a));
                    pc.setConsumerId(UserModel.getInstance(mContext).getConsumerId());
                    pc.setPageNumber(String.valueOf(pageNumber));

                    // A display label instead of a server timestamp.
                    pc.setCreationTime("Just Now");

                    mAdapter.addComment(pc);
                    // Clears the box only if its trimmed text still equals what was posted. "hello
                    // " is cleared after posting "hello", but "hello world" typed meanwhile is
                    // kept.
                    if (editText.getText().toString().trim().equals(comment)) {
                        editText.setText("");
                    }
                    // Scrolls to the end so the appended comment is visible.
                    commentList.smoothScrollToPosition(mAdapter.getCount());
                    commentList.setSelection(mAdapter.getCount());
                    commentList.setStackFromBottom(true);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void failure(RetrofitError error) {
                    // Without this the button would stay disabled after a failed post.
                    btnSend.setEnabled(true);
                    Toast.makeText(mContext, "Comment could not be posted", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        ((MainActivity) getActivity()).setToolbarTitle(mTitle);
        ((MainActivity) getActivity()).setHomeAsEnabled(false);
        ((MainActivity) mContext).setSettingsHeaderVisible(true);
        ((MainActivity) getActivity()).manageDrawerLayout(false);
        ((MainActivity) getActivity()).setToolbarColor(getResources().getColor(R.color.accent_black), false);
        ((MainActivity) getActivity()).manageMenuIcon(6, true);
        ((MainActivity) mContext).manageMenuIcon(3, true);
        // Adjust-pan makes the window shift above the keyboard rather than resize, keeping the
        // input box visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // The trimmed check also rejects text that is only whitespace.
                if (!(edtComment.getText().toString().trim().isEmpty()) && !(edtComment.getText().toString().equals(""))) {
                    // Stays disabled until the request's callback runs, which blocks duplicate
                    // posts of the same text.
                    btnSend.setEnabled(false);
                    addComment(edtComment.getText().toString().trim(), pageNumber, edtComment);
                    // Scrolls immediately, before the request returns, to show the existing list's
                    // end.
                    commentList.smoothScrollToPosition(mAdapter.getCount());
                    commentList.setSelection(mAdapter.getCount());
                    commentList.setStackFromBottom(true);
                }

                break;
            case R.id.img_tool_back:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }

    }
}
