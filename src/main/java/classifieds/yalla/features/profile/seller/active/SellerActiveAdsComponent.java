/*
 * Marks the seller active-ads view as a ProfileFeedFilterView and adds no members.
 */
package classifieds.yalla.features.profile.seller.active;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

public interface SellerActiveAdsComponent extends ProfileFeedFilterView {
}
