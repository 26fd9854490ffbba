package com.valrorel.photoalbum.uiviews.stickyheaderlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid in sections: each section of a StickyGridHeadersSimpleAdapter starts on a new row with
 * its header in the row's first cell.
 */
public class StickyGridHeadersGridView extends GridView {

    private static final int COLUMNS = 3;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(COLUMNS);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter instanceof StickyGridHeadersSimpleAdapter
                ? new SectionAdapter((StickyGridHeadersSimpleAdapter) adapter) : adapter);
    }

    /** The items with a header before each section and blank cells that end its rows. */
    private static class SectionAdapter extends BaseAdapter {

        private static final int HEADER = -1, BLANK = -2;
        private final StickyGridHeadersSimpleAdapter inner;
        /** For each cell: the item's position, or HEADER - 2 * position for a header, or BLANK. */
        private final List<Integer> cells = new ArrayList<>();

        SectionAdapter(StickyGridHeadersSimpleAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                    notifyDataSetChanged();
                }
            });
            build();
        }

        private void build() {
            cells.clear();
            for (int i = 0; i < inner.getCount(); i++) {
                if (i == 0 || inner.getHeaderId(i) != inner.getHeaderId(i - 1)) {
                    while (cells.size() % COLUMNS != 0) {
                        cells.add(BLANK);
                    }
                    cells.add(HEADER - 2 * i);
                    while (cells.size() % COLUMNS != 0) {
                        cells.add(BLANK);
                    }
                }
                cells.add(i);
            }
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            int cell = cells.get(position);
            return cell >= 0 ? inner.getItem(cell) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return cells.get(position) >= 0;
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int cell = cells.get(position);
            if (cell == BLANK) {
                return getItemViewType(position - position % COLUMNS);
            }
            return cell < 0 ? inner.getViewTypeCount() : inner.getItemViewType(cell);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cell = cells.get(position);
            if (cell == BLANK) {
                // A grid row ends at its last cell's bottom, so a blank is an unseen copy of its
                // row's first cell (a header or a photo) and the row is as tall as that cell.
                View copy = getView(position - position % COLUMNS, convertView, parent);
                copy.setVisibility(View.INVISIBLE);
                return copy;
            }
            View view = cell < 0 ? inner.getHeaderView((HEADER - cell) / 2, convertView, parent)
                    : inner.getView(cell, convertView, parent);
            view.setVisibility(View.VISIBLE);
            return view;
        }
    }
}
