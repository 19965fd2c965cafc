/*
 * Drives the business profiles feed screen: it exposes a paged feed built from a freshly provided
 * PagingSource, a fixed accent color, and flags for loading, banner visibility and whether the
 * user has a business profile. onCreate fills those flags asynchronously and registers a listener
 * for the auth result. onBannerClicked routes the user to login, to the loyalty info page or to
 * business plan selection, depending on login and business state. After a successful login the
 * listener re-enters onBannerClicked with fromLogin, which checks the account for an existing
 * business before continuing. onDestroy removes that listener.
 */
package classifieds.yalla.features.business

import results.ResultHandler
import dispatchers.CoroutineDispatchers
import ad.renderer.FeedUiDataHolder
import androidx.compose.ui.graphics.Color
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.resources4.StringResources
import app.screens.OpenWebsiteScreen
import toast.Toaster
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.business.data.BusinessProfileFeedOperations
import classifieds.yalla.features.payment.ppv.LoyaltyInfoUrlFactory
import classifieds.yalla.features.profile.my.business.BusinessOperations
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanScreen
import classifieds.yalla.features.profile.my.business.plan.BusinessProfilePlanSelectionBundle
import classifieds.yalla.features.profile.seller.SellerProfileScreen
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logError
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.TabMenuRouter
import classifieds.yalla.shared.navigation.bundles.SellerProfileBundle
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class BusinessProfilesFeedViewModel(
    private val appRouter: AppRouter,
    private val tabMenuRouter: TabMenuRouter,
    private val pagingSource: Provider<PagingSource<Any, Any>>,
    private val screenResultHandler: ResultHandler,
    private val operations: BusinessProfileFeedOperations,
    private val businessOperations: BusinessOperations,
    private val analytics: BusinessProfilesFeedAnalytics,
    private val ppvStorage: LoyaltyInfoUrlFactory,
    private val toaster: Toaster,
    uiDataHolder: FeedUiDataHolder,
    coroutineDispatchers: CoroutineDispatchers
): BaseViewModel() {

    /**
     * Picked once at construction and never written again, so the accent color stays the same for
     * the life of the view model.
     */
    private val mutableUiState = MutableStateFlow(
        Color(uiDataHolder.randomAccentColor())
    )
    val uiState: StateFlow<Color> = mutableUiState

    /**
     * True only while the business features are being fetched after a login.
     */
    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading

    private val mutableBannerVisible = MutableStateFlow(false)
    val bannerVisibleState: StateFlow<Boolean> = mutableBannerVisible

    /**
     * This flag and mutableBusinessAbsent are always set as opposites in onCreate, but both stay
     * false until that coroutine finishes.
     */
    private val mutableHasBusinessProfile = MutableStateFlow(false)
    val hasBusinessProfileState: StateFlow<Boolean> = mutableHasBusinessProfile

    private val mutableBusinessAbsent = MutableStateFlow(false)
    val businessAbsentState: StateFlow<Boolean> = mutableBusinessAbsent

    /**
     * Pages hold 40 items, and the first load also asks for 40. Each invalidation takes a new
     * PagingSource from the Provider, because a PagingSource cannot be reused. cachedIn lets later
     * collectors share the loaded pages instead of reloading them.
     */
    val pagingData = Pager(
        config = PagingConfig(
            pageSize = 40,
            enablePlaceholders = true,
            initialLoadSize = 40
        ),
        pagingSourceFactory = {
            pagingSource.get()
        }
    ).flow
        .flowOn(coroutineDispatchers.io())
        .cachedIn(presenterScope)

    fun openSellerProfile(userId: Long?) {
        analytics.trackProListingTap()
        tabMenuRouter.navigateTo(SellerProfileScreen(SellerProfileBundle(userId = userId)))
    }

    /**
     * track is false on internal re-entries so a tap is counted only once; fromLogin is true only
     * when the call comes from the auth result listener.
     */
    fun onBannerClicked(track: Boolean = true, fromLogin: Boolean = false) {
        viewScope.launch {
            if (track) {
                if (businessAbsentState.value) {
                    analytics.trackLoyaltyHeaderTap()
                } else {
                    analytics.trackProBannerTap()
                }
            }
            when {
                // The order of the branches matters. A logged-out user is sent to auth. A
                // logged-in caller with fromLogin is checked for an existing business. Any other
                // caller falls through to the loyalty page when business is absent, and to plan
                // selection otherwise.
                !operations.isLoggedIn() || fromLogin -> {
                    if (operations.isLoggedIn()) {
                        businessOperations.clearBusinessProfile()
                        // If the block throws, onError resets the loading flag and logs the error,
                        // so the spinner cannot stay on.
                        exceptionsHandler(
                            block = {
                                mutableLoading.value = true
                                val alreadyHasBusiness = try {
                                    // A failed fetch is logged and treated as "no business
                                    // account", so the flow still continues.
                                    businessOperations.getCurrentBusinessFeatures().userHasBusinessAccount
                                } catch (e: Throwable) {
                                    e.logError(RxCrimeScene.create())
                                    false
                                }
                                mutableLoading.value = false
                                if (alreadyHasBusiness) {
                                    toaster.showToast(StringResources.all_business_profiles_error_already_have_business)
                                } else {
                                    // This re-entry is logged in and has fromLogin false, so it
                                    // skips the first branch. It then uses businessAbsentState as
                                    // set in onCreate, which is not refreshed here.
                                    onBannerClicked(false, false)
                                }
                            },
                            onError = {
                                mutableLoading.value = false
                                it.logError(RxCrimeScene.create())
                            }
                        )
                    } else {
                        // The request code ties the auth result back to the listener registered in
                        // onCreate.
                        val authBundle = AuthBundle(requestCode = BUSINESS_PROFILES_FEED_AUTH_REQUEST_CODE, unauthorisedKey = false)
                        appRouter.navigateTo(AuthScreen(authBundle))
                    }
                }
                // While onCreate has not finished, this flag is still false, so a tap falls
                // through to plan selection.
                businessAbsentState.value -> {
                    val url = ppvStorage.buildInfoUrl()
                    appRouter.openScreen(OpenWebsiteScreen(WebsiteBundle(url = url, useChromeTab = false)))
                }
                else -> {
                    appRouter.navigateTo(
                        BusinessProfilePlanScreen(
                            BusinessProfilePlanSelectionBundle(
                                isAlreadyBusiness = businessOperations.isEnabled(),
                                flowId = 300094
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Only records analytics; it does no navigation.
     */
    fun viewBusinessProfile() {
        viewScope.launch {
            analytics.trackViewBusinessProfile()
        }
    }

    fun onBackPressed() {
        appRouter.exit()
    }

    override fun onCreate() {
        super.onCreate()
        // Returning from a successful login continues the banner flow
        screenResultHandler.setResultListener(BUSINESS_PROFILES_FEED_AUTH_REQUEST_CODE) {
            onBannerClicked(false, true)
        }
        // The UI sees the default false values until these suspend calls return.
        presenterScope.launch {
            mutableBannerVisible.value = operations.isBusinessAvailable()
            val enabled = businessOperations.isEnabled()
            mutableHasBusinessProfile.value = enabled
            mutableBusinessAbsent.value = !enabled
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that no auth result reaches a destroyed view model.
        screenResultHandler.removeResultListener(BUSINESS_PROFILES_FEED_AUTH_REQUEST_CODE)
        super.onDestroy()
    }

    companion object {
        /**
         * The same code must be used for the AuthBundle, the listener registration and its
         * removal.
         */
        private const val BUSINESS_PROFILES_FEED_AUTH_REQUEST_CODE = 570
    }

}
