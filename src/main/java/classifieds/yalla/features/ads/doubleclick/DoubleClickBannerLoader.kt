/*
 * Builds and loads Google Ad Manager banner views with category, language and country targeting.
 * createBannerRequest assembles the targeted request on the IO dispatcher, and the view is created
 * and loaded on the main dispatcher. createBannerBag sizes the ad view for the screen width and
 * wraps it in a padded full-span container. Both loading paths pass failures to RxErrorReporter
 * through exceptionsHandler's second lambda.
 */
package classifieds.yalla.features.ads.doubleclick

import android.content.Context
import android.view.ViewGroup
import classifieds.yalla.domain.use_case.GoogleAdsLoadingIssueTracker
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocaleStorage
import classifieds.yalla.shared.dpToPx
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import dispatchers.CoroutineDispatchers
import pagination.createFullSpanLayoutParams
import logging.Logger
import kotlinx.coroutines.withContext

class DoubleClickBannerLoader(
    private val countryManager: CountryManager,
    private val localeStorage: LocaleStorage,
    private val trackGoogleAdsIssueUseCase: GoogleAdsLoadingIssueTracker,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    companion object {}

    /**
     * Runs sequentially, so the first-ad-page banner starts only after the main-page call returns;
     * categoryId 0 makes both requests skip Category targeting.
     */
    suspend fun warmUpBanners(context: Context) {
        warmUpBanner(context = context, categoryId = 0, id = BannerUnitId.MAIN_PAGE)
        warmUpBanner(context = context, categoryId = 0, id = BannerUnitId.FIRST_AD_PAGE)
    }

    fun trackIssue(msg: String) {
        trackGoogleAdsIssueUseCase.logGoogleAdsLoadingIssue(msg = msg)
    }

    fun createBannerBag(context: Context, bannerUnitId: BannerUnitId): BannerBag {
        val publisherAdView = AdManagerAdView(context)
        val screenWidthDp = publisherAdView.resources.configuration.screenWidthDp
        // There are two ad sizes: 468x60 and 320x320
        if (screenWidthDp >= 468) {
            publisherAdView.setAdSizes(AdSize(468, 60))
        } else {
            publisherAdView.setAdSizes(AdSize(320, 320))
        }
        publisherAdView.adUnitId = bannerUnitId.getId(context)
        // The container gets full-span layout params, so a grid-style list shows it across every
        // column, plus 16dp of padding above and below.
        val holder = DoubleClickBannerContainerView(context, publisherAdView)
            .apply {
                layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val padding = context.dpToPx(16f)
                setPadding(0, padding, 0, padding)
            }
        return BannerBag(holder, publisherAdView)
    }

    private suspend fun warmUpBanner(context: Context, categoryId: Long, id: BannerUnitId) {
        exceptionsHandler(
                {
                    // Building the request reads locale and country storage, so it runs on IO; the
                    // result is then handed back to the main dispatcher.
                    val adManagerAdRequest = withContext(coroutineDispatchers.io()) {
                        createBannerRequest(
                                categoryId = categoryId,
                                bannerUnitId = id
                        )
                    }

                    // Android views must be created and loaded on the main thread, which is why
                    // this step switches to main.
                    withContext(coroutineDispatchers.main()) {
                        val adView =
                                createBannerBag(context = context, bannerUnitId = id)
                        adView.publisherAdView.loadAd(adManagerAdRequest)
                    }
                },
                { ex ->
                    RxErrorReporter.report(ex, RxCrimeScene.instance())
                }
        )
    }

    suspend fun loadBanner(publisherAdView: AdManagerAdView, categoryId: Long, id: BannerUnitId) {
        exceptionsHandler(
                {
                    // The main-dispatcher block nests inside the IO block, so the request is
                    // always fully built before loadAd runs on main.
                    withContext(coroutineDispatchers.io()) {
                        val advertRequest =
                                createBannerRequest(categoryId, id)
                        withContext(coroutineDispatchers.main()) {
                            publisherAdView.loadAd(advertRequest)
                        }
                    }
                },
                { ex ->
                    RxErrorReporter.report(ex, RxCrimeScene.instance())
                }
        )
    }

    /**
     * Each targeting key is added only when it has a value. For example, categoryId 12, language
     * "en" and an empty country give Category=12 and Lang=en, with no Country key.
     */
    private suspend fun createBannerRequest(categoryId: Long, bannerUnitId: BannerUnitId): AdManagerAdRequest {
        Logger.log("Loading ad with categoryId $categoryId and bannerUnitId $bannerUnitId")

        val adManagerAdRequestBuilder = AdManagerAdRequest.Builder()
        if (categoryId != 0L) {
            adManagerAdRequestBuilder.addCustomTargeting("Category", categoryId.toString())
        }
        val languageCode = localeStorage.getLanguageCode()
        if (languageCode.isNotEmpty()) {
            adManagerAdRequestBuilder.addCustomTargeting("Lang", languageCode)
        }
        val countryCode = countryManager.getCountryCode()
        if (countryCode.isNotEmpty()) {
            adManagerAdRequestBuilder.addCustomTargeting("Country", countryCode)
        }

        return adManagerAdRequestBuilder.build()
    }

    /**
     * Pairs the container that goes into the layout with the inner ad view that receives loadAd
     * calls.
     */
    data class BannerBag(
        val container: DoubleClickBannerContainerView,
        val publisherAdView: AdManagerAdView
    )

}
