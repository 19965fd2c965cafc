package pagination;

import app.pagination.PaginationBundle;

public interface PaginationHolder {
    /**
     * Exposes the bundle that FeedStateHandler.dispatchState receives.
     */
    PaginationBundle getPaginationBundle();
}
