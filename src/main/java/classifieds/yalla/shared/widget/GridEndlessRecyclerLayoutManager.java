/*
 * StaggeredGridLayoutManager subclass that adds no behaviour; both constructors pass their
 * arguments straight to the superclass.
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class GridEndlessRecyclerLayoutManager extends StaggeredGridLayoutManager {
    public GridEndlessRecyclerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridEndlessRecyclerLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
