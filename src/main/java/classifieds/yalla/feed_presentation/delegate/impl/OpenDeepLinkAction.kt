/*
 * Opens a deep link action through the deep link provider with no view model; a null action gives
 * a null url, a default Payload and an empty keyword.
 */
package classifieds.yalla.feed_presentation.delegate.impl

import classifieds.yalla.deeplink.data.model.DeepLinkAction
import classifieds.yalla.deeplink.data.model.Payload

internal suspend inline fun FeedSearchFeedDelegateImpl.openDeepLinkAction(action: DeepLinkAction?) =
    deepLinkProvider.open(
        url = action?.payload?.url,
        viewModel = null,
        payload = action?.payload ?: Payload(),
        keyword = action?.appActionType.orEmpty()
    )
