/*
 * View contract: the profile feed filter view plus a refresh request.
 */
package classifieds.yalla.features.profile.my.active;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

public interface MyActiveAdsView2 extends ProfileFeedFilterView {
  void refresh();
}
