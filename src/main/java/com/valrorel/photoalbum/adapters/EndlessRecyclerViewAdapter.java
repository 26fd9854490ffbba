/*
 * Sends counts, view types, holders and binding to the wrapped adapter for every position below
 * its item count. The wrapped adapter's change notifications are passed on unshifted, because the
 * extra row sits after all of its items. The loading row's position equals the wrapped count.
 * Binding that row triggers one request, and mDataPending blocks further requests until
 * onDataReady clears it. setIsLoading turns requests on or off without hiding the row.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list's adapter and adds a loading row at its end while more may come. When that row
 * shows and loading is on, the listener is asked for the next page once; onDataReady says the
 * page arrived (and whether to keep appending), stopAppending removes the row.
 */
public class EndlessRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RequestToLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Integer.MAX_VALUE marks the loading row's view type. Any position whose wrapped view type
     * equals it would also be handled as the loading row.
     */
    private static final int TYPE_PENDING = Integer.MAX_VALUE;
    private final Context mContext;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter mWrapped;
    private final RequestToLoadMoreListener mListener;
    private final int mPendingViewResId;
    /**
     * True while the loading row is shown; it adds one to the item count.
     */
    private boolean mKeepOnAppending;
    /**
     * When false, showing the loading row requests nothing.
     */
    private boolean mIsLoading = true;
    /**
     * True from a load request until onDataReady, so binding the loading row again while a page is
     * on its way does not ask twice.
     */
    private boolean mDataPending = false;

    public EndlessRecyclerViewAdapter(Context context, RecyclerView.Adapter<?> wrapped, RequestToLoadMoreListener listener,
                                      int pendingViewResId, boolean keepOnAppending) {
        mContext = context;
        mWrapped = wrapped;
        mListener = listener;
        mPendingViewResId = pendingViewResId;
        mKeepOnAppending = keepOnAppending;
        // The wrapped adapter's changes are re-sent on this adapter with the same positions, which
        // match because the loading row comes after the wrapped items.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public void stopAppending() {
        if (mKeepOnAppending) {
            mKeepOnAppending = false;
            // The loading row sat at the wrapped item count. For example, 20 items put it at
            // position 20, so position 20 is reported removed once the count drops back to 20.
            notifyItemRemoved(mWrapped.getItemCount());
        }
    }

    public void onDataReady(boolean keepOnAppending) {
        // Clearing the pending flag before the refresh lets the next bind of the loading row ask
        // for another page.
        mDataPending = false;
        mKeepOnAppending = keepOnAppending;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mWrapped.getItemCount() + (mKeepOnAppending ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the wrapped count is the loading row. With 20 items, position 20
        // gets TYPE_PENDING and positions 0 to 19 get the wrapped types.
        return position == mWrapped.getItemCount() ? TYPE_PENDING : mWrapped.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PENDING) {
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. This
            // row is inflated but never bound to data.
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(mPendingViewResId, parent, false)) {
            };
        }
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_PENDING) {
            mWrapped.onBindViewHolder(holder, position);
        } else if (mIsLoading && !mDataPending) {
            mDataPending = true;
            mListener.onLoadMoreRequested();
        }
    }
}
