/*
 * A presenter drives these callbacks: progress and refresh indicators, the item list, the empty
 * and error states, button enablement and single-item change notifications with an Integer
 * payload.
 */
package classifieds.yalla.features.profile.my.business.plan;

import java.util.List;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface BusinessProfilePlanView extends ViewMarker {
    void hideProgress();

    void notifyItemChanged(int position, Integer payload);

    void setButtonEnabled(boolean enabled);

    void setRefreshing(boolean refreshing);

    void showEmptyState();

    void showError(String message);

    void showPlans(List items);

    void showProgress();
}
