/*
 * Turns drag and swipe gestures on list rows into calls on an ItemTouchHelperAdapter. During one
 * drag, onMove keeps the first source position and the latest target. clearView, which ends the
 * gesture, then reports a single onDrop and resets both to -1.
 */
package com.valrorel.photoalbum.helper;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags list rows up and down and swipes them away, telling the adapter of each move, of the drop
 * (from where the drag began to where it ended) and of each dismissal; the row's holder is told
 * when it is picked up and let go.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    /**
     * -1 means no drag is under way; the first onMove of a gesture sets it, and clearView clears
     * it.
     */
    private int dragFrom = -1;
    private int dragTo = -1;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows drag vertically only and can be swiped toward either the start or the end edge.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Only the first step sets the origin: dragging a row from 2 to 5 gives moves 2→3, 3→4 and
        // 4→5, so dragFrom stays 2 and dragTo ends at 5.
        if (dragFrom == -1) {
            dragFrom = source.getAdapterPosition();
        }
        dragTo = target.getAdapterPosition();
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true accepts the move, so ItemTouchHelper goes on to call onMoved.
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        mAdapter.onMoved(fromPos, toPos);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A release arrives as the idle state, so only a pickup reaches onItemSelected; the
        // release is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
        // A drag that ends where it began, or a swipe with no move, sends no drop.
        if (dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
            mAdapter.onDrop(dragFrom, dragTo);
        }
        // Resetting here lets the next gesture record its own origin.
        dragFrom = dragTo = -1;
    }
}
