/*
 * Maps a promo feed element to a model that carries a paging source of ads. The element's deep
 * link is resolved first. The delegate is then asked for an earlier model with the same id: if one
 * exists its paging source is reused, otherwise a new source is built that queries the action URL
 * ten items per page. Each returned model is stored back through delegate.putElement, so the next
 * mapping of the same id takes the reuse path.
 */
package classifieds.yalla.promo_elements_presentation.mapper

import androidx.core.os.bundleOf
import app.feedelement.FeedElement
import linkparsing.DeepLinkOperations2
import usecase.GetItemsListUseCase
import app.pagination2.ItemsStoreImpl
import app.scope.AppCoroutineScope
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.pagination_presentation.builder.PaginationBuilder
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel
import javax.inject.Provider

class FeedElementPromoFeedsMapper(
    private val deepLinkOperations: DeepLinkOperations2,
    private val paginationGetItemsUseCase: Provider<GetItemsListUseCase>,
    private val appCoroutineScope: AppCoroutineScope
) {

    suspend operator fun invoke(
        feedElement: FeedElement,
        delegate: FeedElementDelegate
    ): FeedElementPromoFeedModel? {
        val action = feedElement.deepLinkAction
        val externalContent = deepLinkOperations.getDeepLink(
            action?.url.orEmpty(),
            null,
            action?.payload ?: Payload(),
            action?.appActionType.orEmpty()
        )
        // A null title returns null after the deep link is already resolved, and nothing is stored
        // in the delegate.
        val title = feedElement.title ?: return null
        // an already loaded feed is reused, otherwise a new paging source is built
        val adsPagingSource = if (delegate.containsElement(feedElement.id)) {
            delegate.getElement(feedElement.id).adsPagingSource
        } else {
            // A GetItemsListUseCase is taken from the provider for each new source; a missing URL
            // is queried as an empty string.
            PaginationBuilder()
                .withScope(appCoroutineScope)
                .withUseLinks(true)
                .withExtras(bundleOf("deeplink_promo_feed" to externalContent))
                .withQuery(action?.url ?: "")
                .withPageSize(10)
                .withPaginationDelegate(ItemsStoreImpl())
                .withGetItemsListUseCase(paginationGetItemsUseCase.get())
                .build()
        }
        return FeedElementPromoFeedModel(
            id = feedElement.id,
            title = title,
            orderId = feedElement.orderId,
            feedType = action?.appActionType,
            action = action?.action,
            url = action?.url,
            deepLink = externalContent,
            adsPagingSource = adsPagingSource
        ).also { model -> delegate.putElement(model) }
    }

}
