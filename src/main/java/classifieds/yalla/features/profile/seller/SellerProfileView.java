/*
 * Screen contract for seller profiles: adds loading, content, error, empty-state and refresh
 * callbacks to ProfileView.
 */
package classifieds.yalla.features.profile.seller;

import classifieds.yalla.features.profile.ProfileView;

public interface SellerProfileView extends ProfileView {
    void showLoading();

    void showContent();

    void showError(String error);

    void hideLoading();

    void showEmptyState();

    void refreshProfile();
}
