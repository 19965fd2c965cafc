/*
 * Builds, loads and tracks Google Ad Manager banner views for the ad screens. createBanner makes
 * an AdManagerAdView sized to the screen and wraps it in a container view. loadBanner and
 * warmUpBanner build a targeted request on the default dispatcher, then call loadAd on the main
 * dispatcher. createBannerRequest adds category, language and country targeting keys only when
 * their values are present. Click events and loading issues are forwarded to the injected
 * analytics and issue tracker.
 */
package classifieds.yalla.google_ad_banners.delegate

import android.content.Context

import app.banner.BannerAnalytics

import ads.banner.GoogleAdBannerBagModel

import classifieds.yalla.domain.use_case.GoogleAdsLoadingIssueTracker
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel
import classifieds.yalla.google_ad_banners.ui.GoogleAdBannerContainerView
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocaleStorage

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

import lookup.CountryLookup

import logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The country lookup and locale storage supply targeting values for every request, while the
 * tracker and analytics only receive events.
 */
class GoogleAdAdBannerDelegateImpl(
    private val countryManager: CountryLookup,
    private val localeStorage: LocaleStorage,
    private val trackGoogleAdsIssueUseCase: GoogleAdsLoadingIssueTracker,
    private val googleBannerDoubleClickAnalytics: BannerAnalytics
) : GoogleAdBannerDelegate {

    override fun createBanner(context: Context, bannerUnitId: GoogleAdBannerUnitIdModel): GoogleAdBannerBagModel {
        val dfpAdView = AdManagerAdView(context).apply {
            val width = resources.configuration.screenWidthDp
            // The 468 dp threshold picks the leaderboard size only when it fits, so a 411 dp wide
            // screen gets 320x320 and a 600 dp screen gets 468x60.
            val size = if (width >= 468) AdSize(468, 60) else AdSize(320, 320)
            setAdSizes(size)
            adUnitId = bannerUnitId.getId(context)
        }
        val googleAdView = GoogleAdBannerContainerView(context, dfpAdView)
        return GoogleAdBannerBagModel(googleAdView, dfpAdView)
    }

    override suspend fun loadBanner(publisherAdView: AdManagerAdView, categoryId: Long, id: GoogleAdBannerUnitIdModel) {
        exceptionsHandler({
            // The request is built off the main thread because it suspends to read the language,
            // and only loadAd switches back to the main thread where the view lives.
            withContext(Dispatchers.Default) {
                val request = createBannerRequest(categoryId, id)
                withContext(Dispatchers.Main) {
                    publisherAdView.loadAd(request)
                }
            }
        }, {
            // Any exception thrown while building or loading is recorded with the default crime
            // scene instead of reaching the caller.
            RxErrorReporter.recordException(it, RxCrimeScene.defaultScene())
        })
    }

    override fun trackBannerLoadingIssue(msg: String) {
        trackGoogleAdsIssueUseCase.logGoogleAdsLoadingIssue(msg = msg)
    }

    override fun trackGoogleBannerClick(
        bannerName: String,
        bannerUnitId: String,
        categoryId: Long,
        isClick: Boolean
    ) {
        // Clicks and impressions go through the same event, and isClick sets isTap to tell them
        // apart.
        googleBannerDoubleClickAnalytics.trackBannerEvent(
            screen = "ad",
            bannerId = bannerUnitId,
            bannerName = bannerName,
            categoryId = categoryId,
            isTap = isClick
        )

    }

    /**
     * Both units are warmed one after another with category 0, so their requests carry no Category
     * key.
     */
    override suspend fun warmUpBanners(context: Context) {
        warmUpBanner(context, 0, GoogleAdBannerUnitIdModel.MAIN_PAGE)
        warmUpBanner(context, 0, GoogleAdBannerUnitIdModel.FIRST_AD_PAGE)
    }

    private suspend fun warmUpBanner(context: Context, categoryId: Long, bannerUnitId: GoogleAdBannerUnitIdModel) {
        exceptionsHandler({
            val request = withContext(Dispatchers.Default) {
                createBannerRequest(categoryId, bannerUnitId)
            }
            withContext(Dispatchers.Main) {
                // A new view is created for each warm-up, and its model is not returned.
                val bannerModel = createBanner(context, bannerUnitId)
                bannerModel.publisherAdView.loadAd(request)
            }
        }, {
            RxErrorReporter.recordException(it, RxCrimeScene.defaultScene())
        })
    }

    private suspend fun createBannerRequest(categoryId: Long, bannerUnitId: GoogleAdBannerUnitIdModel): AdManagerAdRequest {
        Logger.log("Loading ad with categoryId $categoryId and bannerUnitId $bannerUnitId")
        return AdManagerAdRequest.Builder().apply {
            // A category of 0 means no category, so the key is left out.
            if (categoryId != 0.toLong()) {
                addCustomTargeting("Category", categoryId.toString())
            }
            val lang = localeStorage.getLanguageCodeSuspend()
            if (lang.isNotEmpty()) {
                addCustomTargeting("Lang", lang)
            }
            // A null country title becomes empty and is skipped like an empty language code.
            val country = countryManager.getTitle().orEmpty()
            if (country.isNotEmpty()) {
                addCustomTargeting("Country", country)
            }
        }.build()
    }

    companion object
}
