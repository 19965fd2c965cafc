package classifieds.yalla.features.profile.my.sold;

import classifieds.yalla.features.profile.filter.ProfileFeedFilterView;

/**
 * Extends ProfileFeedFilterView with a single extra operation, refresh().
 */
public interface MySoldAdsView2 extends ProfileFeedFilterView {

    void refresh();
}
