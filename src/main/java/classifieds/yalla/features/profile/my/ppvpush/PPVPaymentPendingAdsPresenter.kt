/*
 * Presenter for a feed of ads whose payment is pending, built on AdModelFeedPresenter. setBundle
 * must be called before onCreate and onAttachView, because both read the lateinit bundle's
 * walletBalance. onCreate sends wallet-balance analytics and binds the feed: one load at start and
 * on each retry, and a reload on refresh or selling-changed events. onAttachView stops early
 * unless checkPushAvailable reports the push as available; otherwise it shows the info text, puts
 * the wallet balance on the button and renders feed view states. Clicking a card only acts on
 * pending-payment ads, which it opens for editing.
 */
package classifieds.yalla.features.profile.my.ppvpush

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan

import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.features.ad.AdsOperations
import classifieds.yalla.features.ad.page.AdPageBundle
import classifieds.yalla.features.ad.AdOperations
import experiments.ExperimentsResolver
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.AdModelFeedPresenter
import classifieds.yalla.features.feed.FeedStateDispatcher
import classifieds.yalla.features.filter.Filter
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.wallet.entity.Price
import toast.Toaster
import classifieds.yalla.shared.addTo

import com.lalafo.R

import navigation.AppRouter
import navigation.Router
import results.ResultHandler
import nps.NpsOperations
import classifieds.yalla.event_bus.EventBus
import eventbus.EventQueue
import cv.CvSelectionOperations

import io.reactivex.Observable

import javax.inject.Inject

class PPVPaymentPendingAdsPresenter @Inject constructor(
        private val ppvPaymentPendingAdsAnalytics: PPVPaymentPendingAdsAnalytics,
        private val bbUtils: BBUtils,
        campaignOperations: CampaignBuilderOperations,
        toaster: Toaster,
        eventBus: EventBus,
        private val adsOperations: AdsOperations,
        private val feedStateDispatcher: FeedStateDispatcher,
        favoritesOperations: FavoriteOperations,
        resStorage: ResStorage,
        adOperations: AdOperations,
        router: Router,
        appRouter: AppRouter,
        resultHandler: ResultHandler,
        userStorage: UserStorage,
        npsOperations: NpsOperations,
        adAnalytics: AdAnalytics,
        paymentsAnalytics: PaymentsAnalytics,
        experimentsResolver: ExperimentsResolver,
        cvSelectionOperations: CvSelectionOperations
) : AdModelFeedPresenter<PPVPaymentPendingAdsView>(
        campaignOperations,
        toaster,
        favoritesOperations,
        eventBus,
        resStorage,
        adOperations,
        paymentsAnalytics,
        router,
        appRouter,
        resultHandler,
        userStorage,
        npsOperations,
        adAnalytics,
        experimentsResolver,
        cvSelectionOperations
) {
    /**
     * Starts with one ReloadAction, so the first load runs at once without waiting for a retry,
     * then emits again on each retryStream value.
     */
    private lateinit var skeletonStream: Observable<ReloadAction>
    /**
     * Emits on each refreshStream value and on each SELLING_CHANGED bus event.
     */
    private lateinit var reloadStream: Observable<ReloadAction>
    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException, so onCreate and
     * onAttachView depend on setBundle running first.
     */
    private lateinit var bundle: PPVPaymentPendingAdsBundle

    override fun getScreenName() = "my_profile"

    /**
     * Splits the formatted amount on '.', keeping the text before the first dot and the one piece
     * after it, then adds a space and the currency name. For "12.50" and a currency named X it
     * returns "12.50 X"; a price with no dot, such as "300", gives "300 X".
     */
    private fun formatPrice(price: Price): CharSequence {
        var mainPart = price.getFormattedPrice()
        var subPart = ""
        if (mainPart.contains('.')) {
            val priceParts = mainPart.split('.')
            mainPart = priceParts[0]
            subPart = "." + priceParts[1]
        }
        val priceWithCurrency = "$mainPart$subPart " + price.getCurrency().getName()
        val spannableStringBuilder = SpannableStringBuilder()
        // Arguments are evaluated in order, so start is the empty builder's length (0) and end is
        // the length after the append, making the bold span cover the whole price text.
        spannableStringBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                spannableStringBuilder.length,
                spannableStringBuilder.append(priceWithCurrency).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Builds "<wallet string>: " followed by the bold price; TextUtils.concat keeps the span.
     * Nothing is shown while no view is attached.
     */
    private fun showWalletBalance(price: Price) {
        val walletBalance = resStorage.getString(R.string.all_wallet) + ": "
        val priceSpan = formatPrice(price)
        view?.setButtonText(TextUtils.concat(walletBalance, priceSpan))
    }

    override fun openAdPage(ad: AdModel) {
        appRouter.navigateTo(AdPageBundle(ad))
    }

    /**
     * Only records analytics and does not navigate; openAdDetailsForEdit differs only in passing
     * true as the second flag.
     */
    override fun openAdDetails(ad: AdModel) {
        adAnalytics.openAd(getScreenName(), true, false, false, ad.optFields(), feedStateDispatcher.feedType(), isShowAdPage = true)
    }

    override fun openAdDetailsForEdit(ad: AdModel) {
        adAnalytics.openAd(getScreenName(), true, true, false, ad.optFields(), feedStateDispatcher.feedType(), isShowAdPage = true)
    }

    /**
     * For ads that are not pending payment, a click only hides the keyboard.
     */
    override fun onAdClick(ad: AdModel) {
        view?.hideKeyboard()

        if (ad.isPendingPayment()) {
            ppvPaymentPendingAdsAnalytics.sendClickOnEditButtonOnCardEvent()
            editAd(ad)
        }
    }

    /**
     * Retrying leaves the screen through appRouter rather than reloading.
     */
    fun retryLoading() {
        appRouter.exit()
    }

    override fun onAttachView(view: PPVPaymentPendingAdsView) {
        super.onAttachView(view)
        if (!checkPushAvailable().isAvailable()) return

        view.showInfo(bbUtils.format(resStorage.getString(R.string.my_ppv_ads_push__info)))
        showWalletBalance(bundle.walletBalance)

        // Each attach adds a new feed-state subscription to viewScopeDisposables.
        viewScopeDisposables.addTo(feedStateDispatcher
                .feedViewState()
                .subscribe { handleViewState(it, view) }
        )
    }

    fun setBundle(bundle: PPVPaymentPendingAdsBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        // toString drops the bold span, so analytics gets plain text such as "12.50 X".
        ppvPaymentPendingAdsAnalytics.sendWalletBalance(formatPrice(bundle.walletBalance).toString())
        skeletonStream = Observable.merge(Observable.just(ReloadAction()), retryStream)
        reloadStream = Observable.merge(refreshStream, eventBus.observe(EventQueue.SELLING_CHANGED))
        // bindFeed receives the page subject, both streams and a loader that calls loadAds with a
        // fixed status filter of 11 and the value bindFeed passes in.
        presenterSubsScope2.addTo(feedStateDispatcher
                .bindFeed(
                        pageSubject(),
                        reloadStream,
                        skeletonStream) { adsOperations.loadAds(Filter(status = 11), it) })
    }
}
