/*
 * Handles the actions a feed offers on an ad (favorite toggle, apply, chat, call, report, edit) by
 * recording analytics and navigating through multiModuleRouter. onCreateAdActions must run first:
 * it stores the screen context that later handlers read, starts favorite loading, and registers
 * two result handlers whose keys pair a number with this instance. When
 * userStorageProvider.loadTop() returns false, the auth screen opens with an extra holding the ad,
 * and the matching handler replays the action once an ExtraProvider result arrives. Favorite state
 * calls are forwarded to favoriteDelegate.
 */
package classifieds.yalla.ads_presentation.delegate

import app.ads.AdByIdLoader
import app.ads.HomeFeedApi
import app.scope.AppCoroutineScope
import classifieds.yalla.ads_presentation.analytics.AdNewAnalytics
import classifieds.yalla.ads_presentation.model.AdLoginFavoriteExtra
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.ads_presentation.model.AdSendCVExtra
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.presentation_base.model.ReloadAction
import classifieds.yalla.shared.core.exception.exceptionsHandler
import app.extras.ExtraProvider
import classifieds.yalla.shared.hashValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.analytics.ad.toAnalyticsOptFields
import app.navigation.MultiModuleRouter
import results.ResultHandler
import app.util.Clock

/**
 * Members of AdDelegate that are not overridden here go to favoriteDelegate through Kotlin class
 * delegation.
 */
class AdActionDelegateImpl(
    private val adAnalytics: AdNewAnalytics,
    private val cvSelectionOperationsProvider: AdByIdLoader,
    private val appCoroutineScope: AppCoroutineScope,
    private val multiModuleRouter: MultiModuleRouter,
    private val userStorageProvider: HomeFeedApi,
    private val screenResultHandler: ResultHandler,
    private val eventBus: EventBus,
    private val favoriteDelegate: AdDelegate
) : AdActionsDelegate, AdDelegate by (favoriteDelegate) {

    /**
     * Set only in onCreateAdActions; onAdSelected, onAdViewed and onAdReport launch in it, so
     * calling them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Sent to analytics as adsTotalCount in onAdSelected.
     */
    private var position: Int = 0
    private var component = ""
    private var section = ""
    private var feed = ""
    /**
     * Also set only in onCreateAdActions; the favorite, select, call and chat handlers read it.
     */
    private lateinit var filter: FilterModel
    private var screen = ""
    /**
     * Holds the one FAVORITES_CHANGED subscription so it can be cancelled or replaced.
     */
    private var favoriteChangesJob: Job? = null

    // -----------------------------------------------------------------------------------------------------------------
    override fun setPagingData2(scope: CoroutineScope) {
        // Cancels the previous subscription so repeated calls do not stack observers.
        favoriteChangesJob?.cancel()
        favoriteChangesJob =
            eventBus.observe(QueueRegistry.queue("FAVORITES_CHANGED", ReloadAction::class.java))
                .onEach {
                    // Uses the scope passed to setPagingData2, not the stored field.
                    createAdFavorite(scope)
                }.launchIn(scope)
    }

    override fun reload() {
        // Only stops the FAVORITES_CHANGED subscription; nothing else is reloaded here.
        favoriteChangesJob?.cancel()
    }

    override fun onAdFavoriteClick(ad: AdModel) {
        appCoroutineScope.launch {
            if (!userStorageProvider.loadTop()) {
                withContext(Dispatchers.Main) {
                    // The result key is built from this delegate, matching the registered one
                    multiModuleRouter.goToAuthScreen(
                        hashValues(182, this@AdActionDelegateImpl),
                        false,
                        null,
                        null,
                        AdSendCVExtra(ad)
                    )
                }
            } else {
                exceptionsHandler({
                    // The loaded value is cast to Boolean, so any other type throws inside the
                    // block given to exceptionsHandler together with printStackTrace.
                    val isSendCV = cvSelectionOperationsProvider.loadById(ad.id) as Boolean
                    adAnalytics.trackApplyJob(
                        screen = screen,
                        section = "ad",
                        hasResume = isSendCV,
                        fields = ad.toAnalyticsOptFields()
                    )
                    // Navigation is switched to the main dispatcher, while the load and analytics
                    // run in appCoroutineScope.
                    withContext(Dispatchers.Main) {
                        // True opens the details screen for a result; false opens it plainly. Both
                        // get the same id, fields and screen.
                        if (isSendCV) {
                            multiModuleRouter.goToAdDetailsForResult(
                                ad.id,
                                ad.toAnalyticsOptFields(),
                                screen
                            )
                        } else {
                            multiModuleRouter.goToAdDetails(
                                ad.id,
                                ad.toAnalyticsOptFields(),
                                screen
                            )
                        }
                    }
                }, Throwable::printStackTrace)
            }
        }
    }

    override fun onAdFlagChanged(isChecked: Boolean, ad: AdModel) {
        appCoroutineScope.launch {
            if (!userStorageProvider.loadTop()) {
                withContext(Dispatchers.Main) {
                    // The result key is built from this delegate, matching the registered one
                    multiModuleRouter.goToAuthScreen(
                        hashValues(171, this@AdActionDelegateImpl),
                        false,
                        null,
                        null,
                        AdLoginFavoriteExtra(ad, isChecked)
                    )
                }
                // Stops here so neither the favorite change nor its analytics happen before login;
                // the login result replays this call.
                return@launch
            }

            // An uncheck removes the id; a check goes to onAdLoaded.
            if (!isChecked) {
                onAdDeleted(ad.id)
            } else {
                onAdLoaded(ad.id)
            }

            // Runs after the change with section "feed", while the apply flow uses section "ad".
            adAnalytics.addOrRemoveFavorites(
                screen = screen,
                section = "feed",
                isAddFavorites = isChecked,
                ad = ad, filter = filter
            )
        }
    }

    override fun onAdLoaded(id: Long) {
        favoriteDelegate.onAdLoaded(id)
    }

    override fun onCreateAdActions(
        scope: CoroutineScope,
        screen: String,
        filter: FilterModel,
        position: Int,
        feed: String,
        component: String,
        section: String
    ) {
        // All context is stored before createAdFavorite and the registrations, since the handlers
        // read it.
        this.scope = scope
        this.screen = screen
        this.filter = filter
        this.position = position
        this.feed = feed
        this.component = component
        this.section = section
        createAdFavorite(scope)
        // Key 171 replays a favorite toggle and key 182 replays the apply flow, matching the keys
        // given to goToAuthScreen.
        screenResultHandler.register(hashValues(171, this)) {
            onLoginFavoriteResult(it)
        }
        screenResultHandler.register(hashValues(182, this)) {
            onSendCvResult(it)
        }
    }

    override fun onAdSelected(ad: AdModel) {
        // Uses the stored screen scope, unlike onAdChat and the favorite handlers, which use
        // appCoroutineScope.
        scope.launch {
            adAnalytics.viewOrOpenAd(
                screen,
                true,
                ad,
                filter,
                adsTotalCount = position,
                component = component,
                section = section
            )
        }
    }

    override fun reset() {
        // Pairs with the registrations in onCreateAdActions; after this, login results no longer
        // replay any action.
        screenResultHandler.unregister(hashValues(171, this))
        screenResultHandler.unregister(hashValues(182, this))
    }

    override fun refresh() {
        favoriteDelegate.refresh()
    }

    override fun onAdViewed(ad: AdModel) {
        scope.launch {
            multiModuleRouter.goToAdEdit(ad, screen)
        }
    }

    override fun onAdCall(ad: AdModel) {
        adAnalytics.trackProfileTap(screen, filter, ad.toAnalyticsOptFields(), feed)
        // ad.user may be null, and the nullable id is passed to Clock.toLong as is.
        multiModuleRouter.goToSubscription(
            Clock.toLong(ad.user?.id)
        )
    }

    override fun onAdChat(ad: AdModel) {
        // Analytics is launched separately, so the navigation on the next call starts right away
        // without waiting for it.
        appCoroutineScope.launch {
            adAnalytics.viewOrOpenAd(
                screen,
                false,
                ad,
                filter,
                component = component,
                section = section
            )
        }
        multiModuleRouter.goToSellerProfile(ad, screen, filter)
    }

    override fun setPagingData(scope: CoroutineScope) {
        favoriteDelegate.setPagingData(scope)
    }

    override fun onAdShare(ad: AdModel) {
        multiModuleRouter.goToAdEdit(ad, screen)
    }

    override fun onAdReport(ad: AdModel) {
        scope.launch {
            adAnalytics.trackVas(ad, screen = screen)
            // The title is picked by isPPV: 300104 when true, 300004 otherwise; isPPV is also
            // passed along.
            val title = if (ad.isPPV) {
                300104
            } else {
                300004
            }
            multiModuleRouter.goToAdPreview(
                ad, title, ad.isPPV
            )
        }
    }

    /**
     * Apply runs the send-CV flow of onAdFavoriteClick, which the login result replays too.
     */
    override fun applyJob(ad: AdModel) {
        // A not-logged-in user is sent to auth with key 182, whose result returns here through
        // onSendCvResult.
        onAdFavoriteClick(ad)
    }

    /**
     * Sell faster opens the paid services (VAS) of the ad, as onAdReport does.
     */
    override fun clickOnSellFaster(ad: AdModel) {
        onAdReport(ad)
    }

    /**
     * The options of the user's own ad lead to its edit screen, as onAdShare does.
     */
    override fun clickOptionsClick(ad: AdModel) {
        onAdShare(ad)
    }

    override fun onAdDeleted(id: Long) {
        favoriteDelegate.onAdDeleted(id)
    }

    override val adsState: StateFlow<List<Long>>
        get() = favoriteDelegate.adsState
    // -----------------------------------------------------------------------------------------------------------------

    private fun createAdFavorite(scope: CoroutineScope) {
        // loadTop() runs in a coroutine, so favorite paging starts only when it returns true.
        scope.launch {
            if (userStorageProvider.loadTop()) setPagingData(scope)
        }
    }

    private fun onLoginFavoriteResult(result: Any?) {
        if (result is ExtraProvider) {
            // The extra is cast without a check, so an ExtraProvider carrying another extra type
            // throws here.
            val it: AdLoginFavoriteExtra = result.extra as AdLoginFavoriteExtra
            // Replays the toggle with the stored checked state; if the user is still not logged
            // in, the auth screen opens again.
            onAdFlagChanged(it.isChecked, it.adModel)
        }
    }

    private fun onSendCvResult(result: Any?) {
        if (result is ExtraProvider) {
            // Same unchecked cast as the favorite result, here for the send-CV extra.
            val it: AdSendCVExtra = result.extra as AdSendCVExtra
            onAdFavoriteClick(it.adModel)
        }
    }
}
