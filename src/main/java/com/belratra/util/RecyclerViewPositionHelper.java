package com.belratra.util;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds row positions of a RecyclerView whatever its layout manager; the manager is read at each
 * call, so the helper may be made before one is set.
 */
public class RecyclerViewPositionHelper {
    /**
     * Kept, not the layout manager, so the manager is looked up again on every call.
     */
    private final RecyclerView recyclerView;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Rejects a null list at once, so later calls never have to check for one.
     */
    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * The adapter position of the last row whose whole extent along the scroll axis lies inside
     * the padded list, or RecyclerView.NO_POSITION when there is none.
     */
    public int findLastCompletelyVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }
        // A manager that cannot scroll vertically, including one that scrolls neither way, is
        // measured along the horizontal axis.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        // Walks the laid-out children from last to first, so the first full fit found is the last
        // one; rows not laid out are never seen.
        for (int i = layoutManager.getChildCount() - 1; i >= 0; i--) {
            View child = layoutManager.getChildAt(i);
            if (child != null && helper.getDecoratedStart(child) >= start && helper.getDecoratedEnd(child) <= end) {
                // The adapter position can itself be NO_POSITION, for instance for a row that is
                // being removed.
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
