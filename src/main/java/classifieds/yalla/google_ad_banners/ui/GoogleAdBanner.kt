/*
 * Shows a Google Ad Manager banner in Compose and keeps it hidden until it has loaded. The
 * delegate creates the banner and loads it with the category id. A BannerAdListener flips
 * adLoaded, which composes the container view. A click delegate on the container reports the first
 * click through the same callback used for loads.
 */
package classifieds.yalla.google_ad_banners.ui

import app.banner.getSecondSegment
import app.banner.getThirdSegment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import ads.banner.GoogleAdBannerItemModel
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel

@Composable
fun GoogleAdBanner(
    bannerLoader: GoogleAdBannerDelegate,
    bannerUnitId: GoogleAdBannerUnitIdModel,
    content: GoogleAdBannerItemModel,
    callback: (String, String, Long, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // remember keeps one banner for the life of this composition, so later changes to context or
    // bannerUnitId do not recreate it.
    val bannerBag = remember { bannerLoader.createBanner(context, bannerUnitId) }

    var clickHandled by remember { mutableStateOf(false) }
    var adLoaded by remember { mutableStateOf(false) }

    // Until the listener reports success nothing is composed here, so a failed load takes up no
    // layout space.
    if (adLoaded) {
        AndroidView(modifier = modifier, factory = { bannerBag.container })
    }

    val adView = bannerBag.publisherAdView
    LaunchedEffect(adView) {
        bannerLoader.loadBanner(bannerBag.publisherAdView, content.categoryId.id, bannerUnitId)
    }

    LaunchedEffect(Unit) {
        bannerBag.container.setOnClickDelegate {
            if (!clickHandled) {
                callback.invoke(
                    bannerUnitId.getId(context).getThirdSegment(),
                    bannerUnitId.getId(context).getSecondSegment(),
                    content.categoryId.id,
                    true,
                )
                // Only the first click reaches the callback; later touches still return true.
                clickHandled = true
            }
            true
        }

        bannerBag.publisherAdView.adListener = BannerAdListener(
            callback = callback,
            bannerUnitId = bannerUnitId,
            context = context,
            content = content,
            setAdLoaded = { adLoaded = it },
            bannerLoader = bannerLoader,
        )
    }
}
