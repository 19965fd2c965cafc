/*
 * Marks the seller sold-ads view as a ProfileFeedFilterView and adds no members.
 */
package classifieds.yalla.features.profile.seller.sold;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

public interface SellerSoldAdsComponent extends ProfileFeedFilterView {
}
