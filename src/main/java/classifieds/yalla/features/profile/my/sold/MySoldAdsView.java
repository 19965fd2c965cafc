/*
 * Extends the profile feed filter view contract with a refresh call.
 */
package classifieds.yalla.features.profile.my.sold;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

public interface MySoldAdsView extends ProfileFeedFilterView {

    void refresh();
}
