/*
 * Opens the search screen without replacing the current one, passing the referenced filter, its
 * category tree or an empty list, and the referenced subscription id.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.filter_presentation.model.FilterModel
import kotlin.jvm.internal.Ref

internal fun FeedSearchFeedDelegateImpl.onSearchClickNavigate(filter: Ref.ObjectRef<FilterModel>, subscriptionId: Ref.LongRef) {
    multiModuleRouter.goToSearchScreen(
        model = filter.element,
        categories = filter.element.categoriesTree ?: emptyList(),
        currentPage = currentPage,
        subscriptionId = subscriptionId.element,
        replaceCurrent = false
    )
}
