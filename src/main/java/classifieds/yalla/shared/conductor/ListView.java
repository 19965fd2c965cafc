/*
 * Contract a list screen implements so callers can switch it between loading, empty, refreshing,
 * error, content and retry states, and reset paging.
 */
package classifieds.yalla.shared.conductor;

import java.util.List;

public interface ListView extends ConductorView, ViewMarker {

    void showLoading();
    void showEmpty();
    void hideEmpty();
    void showRefreshing();
    void hideRefreshing();
    void showError();
    void showItems(List items);
    void showContent();
    void showMessage(String message);
    void hideContent();
    void showRetry();
    void resetPagination();
}
