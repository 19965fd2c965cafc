/*
 * Opens the saved-search screen with the filter and subscription id read from the given refs at
 * call time.
 */
package classifieds.yalla.feed_presentation.delegate

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlin.jvm.internal.Ref

internal suspend fun FeedSearchDelegateImpl.onSearchClickSavedSearch(
    filter: Ref.ObjectRef<FilterModel>,
    subscriptionId: Ref.LongRef
) {
    router.openSavedSearch(
        filter = filter.element,
        categoriesTree = filter.element.categoriesTree ?: emptyList(),
        pageIndex,
        subscriptionId.element,
    )
}
