/*
 * Runs a feed screen where the user picks several ads for a combined purchase, then moves on to
 * choosing packages with them. setBundle must run before the loader lambda or onContinueClicked
 * reads the lateinit bundle, and it also preselects the starting ad. onCreate starts feed loading
 * once from an initial reload, user reloads and network reloads. onAttachView renders the
 * resulting feed states into the view. The selection is kept in the presenter, keyed by ad id, and
 * is pushed to the view on attach, on each toggle and on each reload.
 */
package classifieds.yalla.features.payment.complex_purchase.ads

import classifieds.yalla.translations.data.local.ResStorage
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.ad.AdsOperations
import experiments.ExperimentsResolver
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.feed.AdModelFeedPresenter
import classifieds.yalla.features.feed.FeedStateDispatcher
import classifieds.yalla.features.filter.models.ReloadAction
import classifieds.yalla.features.payment.complex_purchase.packages.v1.ComplexPurchaseSelectPackagesBundle
import classifieds.yalla.features.payment.complex_purchase.packages.v1.ComplexPurchaseSelectPackagesScreen
import classifieds.yalla.features.payment.ppv.operations.CampaignBuilderOperations
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.PaymentsAnalytics
import toast.Toaster
import classifieds.yalla.shared.plusAssign

import cvselection.CvSelectionOperations
import navigation.AppRouter
import navigation.Router
import results.ResultHandler
import nps.NpsOperations
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.platform.Connectivity
import reactive.Stream

import javax.inject.Inject

class ComplexPurchaseSelectAdsPresenter @Inject constructor(
    campaignOperations: CampaignBuilderOperations,
    toaster: Toaster,
    private val loadFeedStateDispatcher: FeedStateDispatcher,
    private val connectivity: Connectivity,
    private val adsOperations: AdsOperations,
    favoritesOperations: FavoriteOperations,
    eventBus: EventBus,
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
) : AdModelFeedPresenter<ComplexPurchaseSelectAdsView>(
    campaignOperations = campaignOperations,
    toaster = toaster,
    favoriteOperations = favoritesOperations,
    eventBus = eventBus,
    resStorage = resStorage,
    adOperations = adOperations,
    paymentsAnalytics = paymentsAnalytics,
    router = router,
    appRouter = appRouter,
    resultHandler = resultHandler,
    userStorage = userStorage,
    npsOperations = npsOperations,
    adAnalytics = adAnalytics,
    experimentsResolver = experimentsResolver,
    cvSelectionOperations = cvSelectionOperations
), ComplexPurchaseSelectAdsContract {

    override val analyticsSource = "favorites"
    /**
     * Assigned only by setBundle; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ComplexPurchaseSelectAdsBundle
    /**
     * Keyed by ad id, so selecting the same ad twice leaves one entry, and deselecting removes it
     * by id.
     */
    val selectedAds: HashMap<Long, AdModel> = hashMapOf()

    override fun onAdSelectionChanged(ad: AdModel, selected: Boolean) {
        // Toggles that arrive while no view is attached are dropped and leave the selection
        // unchanged.
        if (view == null) {
            return
        }
        if (selected) {
            selectedAds[ad.id] = ad
        } else {
            selectedAds.remove(ad.id)
        }
        renderSelectedAds()
    }

    override fun onAttachView(view: ComplexPurchaseSelectAdsView) {
        super.onAttachView(view)
        paymentsAnalytics.trackScreenView()

        // Held in viewScopeDisposables, unlike the presenter-scoped feed subscription made in
        // onCreate.
        viewScopeDisposables += loadFeedStateDispatcher.observeViewState()
            .subscribe { viesState ->
                renderViewState(viesState, view)
            }
        // Sends the current selection to the newly attached view, which includes the ad
        // preselected by setBundle.
        renderSelectedAds()
    }

    private fun renderSelectedAds() {
        view?.showSelectedAds(selectedAds)
    }

    fun onContinueClicked() {
        view?.run {
            // keys and values come from the same unchanged map, so adIds and adModels line up by
            // index; for example, two picked ads give two ids and a tracked count of "2".
            ComplexPurchaseSelectPackagesBundle(
                adIds = selectedAds.keys.toList(),
                flowId = bundle.flowId,
                adModels = selectedAds.values.toList()
            ).run {
                paymentsAnalytics.trackAdsSelected(adIds.size.toString())
                router
                    .navigateTo(ComplexPurchaseSelectPackagesScreen(this))
            }
        }
    }

    fun setBundle(bundle: ComplexPurchaseSelectAdsBundle) {
        this.bundle = bundle
        // Calling setBundle again adds the new ad without clearing earlier selections.
        selectedAds[bundle.ad.id] = bundle.ad
    }

    override fun onBackPressed(): Boolean {
        // Always consumes the back press by leaving the screen through the router.
        router.exit()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Emits one reload so the feed loads once on creation, with no connectivity check.
        val initialLoad = Stream.just(ReloadAction())
        val reloadStream = reloadActions
            .doOnNext {
                // Each user reload sends the current selection to the view again.
                renderSelectedAds()
            }
        // Initial load plus reloads that arrive while the network is available
        val skeletonStream = Stream.merge(initialLoad, networkReloadActions
            .filter {
                // Network-triggered reloads are dropped while offline, but the initial load passes
                // through unfiltered.
                connectivity.isConnected()
            }).doOnNext {
            renderSelectedAds()
        }
        presenterSubsScope2 += loadFeedStateDispatcher
            .loadFeed(loadMoreSubject, reloadStream, skeletonStream) {
                // Each page request is passed the starting ad's id, and bundle is read when the
                // loader calls this lambda.
                adsOperations.loadAds(it, bundle.ad.id)
            }
    }

    /**
     * Left empty, so deletions and edits reported here change neither the selection nor the feed.
     */
    override fun onAdDeleted(ad: AdModel) {
    }

    override fun onAdEdited(ad: AdModel) {
    }
}
