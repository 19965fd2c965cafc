/*
 * RecyclerView that shows a separate empty view when its adapter is missing or holds no items. The
 * empty view is refreshed on adapter onChanged notifications and when it is set. While the
 * progress flag is on, its visibility is left untouched.
 */
package classifieds.yalla.shared.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

    View emptyView;

    private boolean inProgress = false;

    /**
     * Only onChanged is overridden, so item-range notifications leave the empty view as it is.
     */
    final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    void updateEmptyView() {
        if (emptyView != null && !inProgress) {
            // A null adapter or zero items shows the empty view; one or more items hides it.
            emptyView.setVisibility(getAdapter() != null && getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
        }
    }

    public void setInProgress(boolean inProgress) {
        // Does not refresh on its own; the next onChanged or setEmptyView applies the new state.
        this.inProgress = inProgress;
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter
        // drives updateEmptyView.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }
}
