/*
 * Payment-pending profile feed filter view with one extra refresh callback.
 */
package classifieds.yalla.features.profile.my.payment_pending;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

public interface MyPaymentPendingAdsView extends ProfileFeedFilterView {
    void refresh();
}
