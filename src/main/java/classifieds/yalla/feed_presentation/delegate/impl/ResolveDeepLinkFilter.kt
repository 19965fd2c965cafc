/*
 * Builds a FilterModel from a deep link's filter map through the filter map use case, skipping the
 * ad count check.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import app.filter.mapping.toFilterModel
import classifieds.yalla.deeplink.data.model.DeepLinkAction
import classifieds.yalla.filter_presentation.model.FilterModel

internal suspend inline fun FeedSearchFeedDelegateImpl.resolveDeepLinkFilter(action: DeepLinkAction?): FilterModel {
    // A null action, payload or filter map yields a default FilterModel.
    return action?.payload?.filter?.let { filterMap ->
        filterMapUseCase.execute(filterMap, checkAdCount = false)
            .toFilterModel()
    } ?: FilterModel()
}
