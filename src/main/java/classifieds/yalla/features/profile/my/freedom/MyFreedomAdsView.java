/*
 * Profile feed filter view with one extra refresh callback.
 */
package classifieds.yalla.features.profile.my.freedom;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

public interface MyFreedomAdsView extends ProfileFeedFilterView {
    void refresh();
}
