/*
 * Extends FeedView with one call that hands it an untyped parameter list.
 */
package classifieds.yalla.features.profile.filter;

import classifieds.yalla.features.feed.FeedView;

import java.util.List;

public interface ProfileFeedFilterView extends FeedView {

    void setParams(List<Object> paramsList);
}
