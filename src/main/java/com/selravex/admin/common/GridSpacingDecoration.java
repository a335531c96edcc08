package com.selravex.admin.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of equal-width columns; spanCount must not be zero, since the column and the
 * offsets are divided by it.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount; // number of columns
    private int spacing; // space between columns and rows
    private boolean includeEdge; // whether to include margins around grid items

    /**
     * Constructor
     *
     * @param spanCount   number of grid columns
     * @param spacing     pixel gap between columns and rows
     * @param includeEdge true to include side margins, false otherwise
     */
    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemIndex = parent.getChildAdapterPosition(view);   // get item number
        int colIndex = itemIndex % spanCount;     // get column in the grid

        // Each column gives up the same total width, spacing plus spacing / spanCount. With 3
        // columns and 30 px, the left/right pairs are 30/10, 20/20 and 10/30: the outer edges are
        // 30 and the gaps between columns are 30.
        if (includeEdge) { // only needed if you want margins on both sides as well as columns
            outRect.left = spacing - colIndex * spacing / spanCount;
            outRect.right = (colIndex + 1) * spacing / spanCount;

            // Only the first row gets a top gap; the bottom gap of each row forms the gap above
            // the next row.
            if (itemIndex < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = colIndex * spacing / spanCount;
            outRect.right = spacing - (colIndex + 1) * spacing / spanCount;
            if (itemIndex >= spanCount) {
                outRect.top = spacing;
            }
        }

    }
}
