/*
 * Turns a banner section into a BannerGroup of display-ready banners by resolving each item's
 * action into a deep link and parsing its color strings into color ints. Items without a title are
 * dropped, and null is returned when no banner remains.
 */
package classifieds.yalla.features.home.feed_elements.domain.use_case.banners

import android.graphics.Color
import bannerdata.BannerSection
import banners.Banner
import banners.BannerGroup
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.deeplink.data.model.Payload

class GetBannersUseCase(
    private val deepLinkOperations: DeepLinkOperations
) {
    suspend fun getBanners(section: BannerSection) : BannerGroup? {
        val banners = mutableListOf<Banner>()
        // A null items list or all-untitled items leaves banners empty, so the method returns
        // null.
        section.items?.filter { !it.title.isNullOrEmpty() }?.forEach {
            // A missing action still reaches resolve, with a default Payload, an empty action type
            // and a null url.
            val payload = it.action?.payload ?: Payload()
            val appActionType = it.action?.appActionType ?: ""
            val deepLink = deepLinkOperations.resolve(it.action?.url, null, payload, appActionType)
            it.title?.let { title ->
                banners.add(Banner(
                    id = it.id,
                    name = it.name,
                    title = title,
                    description = it.description,
                    background = Color.parseColor(it.backgroundColor),
                    // Falls back to black or white, whichever contrasts with the background, when no text color is set
                    textColor = if (!it.textColor.isNullOrEmpty()) {
                        Color.parseColor(it.textColor)
                    } else {
                        val bg = Color.parseColor(it.backgroundColor)
                        // Weighted brightness in thousandths, compared to 128 × 1000; pure red
                        // gives 255 × 299 = 76245, below the threshold, so its text is white.
                        if (Color.red(bg) * 299 + Color.green(bg) * 587 + Color.blue(bg) * 114 > 128000) Color.BLACK else Color.WHITE
                    },
                    buttonColor = Color.parseColor(it.buttonColor),
                    action = it.action?.action,
                    url = it.action?.url,
                    deepLink = deepLink
                ))
            }
        }
        // An empty group is never returned: callers get either at least one banner or null.
        if (banners.isNotEmpty()) {
            return BannerGroup(
                id = section.id,
                name = section.title,
                items = banners
            )
        }
        return null
    }
}
