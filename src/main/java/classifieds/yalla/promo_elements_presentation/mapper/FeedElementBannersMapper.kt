/*
 * Turns a feed element's items into a banner section model. Items with a null or empty title are
 * dropped. Each remaining item gets a deep link built from its action and has its color strings
 * parsed into color ints. A section is returned only if at least one banner is built, so a null or
 * empty items list yields null.
 */
package classifieds.yalla.promo_elements_presentation.mapper

import android.graphics.Color
import app.feedelement.FeedElement
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannerModel
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannersModel
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations

class FeedElementBannersMapper(
    private val deepLinkOperations: DeepLinkOperations
) {
    suspend operator fun invoke(feedElement: FeedElement): FeedElementBannersModel? {
        var elements: FeedElementBannersModel? = null

        feedElement.items?.let {
            val elementsList = mutableListOf<FeedElementBannerModel>()
            // Only items with a non-empty title pass this filter, so the title fallback to
            // continue below never triggers.
            for (element in it.filter { item -> !item.title.isNullOrEmpty() }) {
                val deepLinkAction = element.deepLinkAction
                val deepLink = deepLinkOperations.createDeepLink(
                    deepLinkAction?.url,
                    null,
                    deepLinkAction?.payload ?: Payload(),
                    deepLinkAction?.appActionType.orEmpty()
                )

                // Color.parseColor throws on a string it cannot parse, which aborts the whole
                // mapping rather than skipping this one item.
                val model = FeedElementBannerModel(
                    id = element.id,
                    imageUrl = element.image,
                    title = element.title ?: continue,
                    description = element.description,
                    titleColor = Color.parseColor(element.titleColor),
                    descriptionColor = if (element.descriptionColor.isNullOrEmpty()) {
                        // A null or empty description color falls back to the title color.
                        Color.parseColor(element.titleColor)
                    } else {
                        Color.parseColor(element.descriptionColor)
                    },
                    backgroundColor = Color.parseColor(element.backgroundColor),
                    action = deepLinkAction?.action,
                    url = deepLinkAction?.url,
                    deepLink = deepLink
                )
                elementsList.add(model)
            }

            // An empty list yields null rather than an empty section.
            if (elementsList.isNotEmpty()) {
                elements = FeedElementBannersModel(
                    feedElement.id, feedElement.orderId, elementsList
                )
            }
        }
        return elements
    }
}
