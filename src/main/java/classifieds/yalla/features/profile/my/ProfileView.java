/*
 * Declares the calls that update the profile screen: refresh indicator, visibility toggles,
 * dialogs, counters, a toast, and progress, content, error and empty states.
 */
package classifieds.yalla.features.profile.my;

import classifieds.yalla.features.freedom.model.SellingStatisticVM;

/**
 * The parent interface has the same simple name, so it must be written fully qualified here.
 */
public interface ProfileView extends classifieds.yalla.features.profile.ProfileView {

    void setRefreshing(boolean refreshing);

    void setBusinessVisible(boolean visible);

    void showDeleteDialog();

    void hideError();

    void showEmptyState2();

    void showDescription(CharSequence description, String profileUrl, boolean showVerifyProfile);

    void showProgress2();

    void hideContent2();

    void showSignOutDialog();

    void showSellingStatistic(SellingStatisticVM statisticVM);

    void showNotificationsCount(int count);

    void showAdsCount(int count);

    void showLoyaltyVisible(boolean visible);

    void showToast(String message);
    void showBadgeCount(int messageNewCount);

    void setAnalyticsButtonBadge(int newCounter);

    void showContent();

    void showNoData();
}
