/*
 * Drives the supplier purpose screen: it loads the purpose list into a StateFlow of
 * PurposeUIState, records analytics, and routes a tapped purpose to a close, the supplier flow, a
 * posted deep link event, an external browser or an in-app web view. onCreate starts the first
 * load and onRetry repeats it, while setBundle fills in the close and skip button flags and logs
 * the view. UI state changes only through mutableState.update, so each change copies the previous
 * state and keeps the fields it does not set.
 */
package classifieds.yalla.features.freedom.suppliers.purpose

import app.deeplink.event.DeepLinkEvent
import app.screens.OpenWebsiteScreen
import classifieds.yalla.data.repository.AnalyticsInternalOperations
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.features.freedom.FreedomNavigationHandler
import classifieds.yalla.features.freedom.suppliers.purpose.models.SupplierFlowDeepLink
import classifieds.yalla.features.home.banners.web.presentation.InternalWebBundle
import classifieds.yalla.features.home.banners.web.presentation.InternalWebScreen
import classifieds.yalla.features.splash.link.deeplink.CloseDeepLink
import classifieds.yalla.platform.Connectivity
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import purpose.PurposeUIState
import purpose.PurposeVM

class PurposeViewModel(
    private val router: AppRouter,
    private val purposeOperations: PurposeOperations,
    private val analyticsOperations: AnalyticsInternalOperations,
    private val eventBus: EventBus,
    private val purposeAnalytics: PurposeAnalytics,
    private val connectivity: Connectivity,
    private val navigationHandler: FreedomNavigationHandler,
) : BaseViewModel(), BackPressHandler {

    /**
     * Starts from a default PurposeUIState, and uiState exposes the same flow to the screen as a
     * read-only StateFlow.
     */
    private val mutableState = MutableStateFlow(PurposeUIState())
    val uiState: StateFlow<PurposeUIState> = mutableState

    /**
     * Holds the last bundle passed to setBundle and stays null until then.
     */
    private var bundle: PurposeBundle? = null

    /**
     * isLoading is set before the request so the screen can show progress. On success both error
     * flags are cleared together with loading. On failure loading is cleared and exactly one flag
     * is set, chosen by whether the error is a NetworkException.
     */
    private fun loadPurposes() {
        presenterScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            exceptionsHandler(block = {
                val list = purposeOperations.getPurposes()
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        showNetworkErrorMessage = false,
                        showUnknownErrorMessage = false,
                        list = list,
                    )
                }
            },
                onError = {
                    RxErrorReporter.logThrowable(it, RxCrimeScene.create())
                    when (it) {
                        is NetworkException -> mutableState.update {
                            it.copy(
                                isLoading = false,
                                showNetworkErrorMessage = true,
                                showUnknownErrorMessage = false
                            )
                        }

                        else -> mutableState.update {
                            // API and other failures show the generic message instead of the network one.
                            it.copy(
                                isLoading = false,
                                showNetworkErrorMessage = false,
                                showUnknownErrorMessage = true
                            )
                        }
                    }
                })
        }
    }

    /**
     * Returns true so the back press counts as handled here, and the close is tracked before the
     * stack is popped to its root.
     */
    override fun onBackPressed(): Boolean {
        purposeAnalytics.trackClose()
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        loadPurposes()
    }

    /**
     * Without a connection the tap is ignored: no load starts and the error flags stay as they
     * were.
     */
    fun onRetry() {
        if (connectivity.isConnected()) {
            loadPurposes()
        }
    }

    /**
     * The tap is tracked first, whatever the action. The code then branches on the action string,
     * and any value other than "app", "browser" or "web_view" does nothing more.
     */
    fun onPurposeClick(item: PurposeVM) {
        val eventId = item.button.action.link?.eventDetails?.get("event_id")
        val userHash = item.button.action.link?.eventDetails?.get("event_id")
        analyticsOperations.setUserHash(userHash)
        purposeAnalytics.trackButtonClick(
            eventId,
            item.button.action.link,
            item.button.action.url,
            item.button.buttonStyle
        )
        when (item.button.action.action) {
            "app" -> {
                when (item.button.action.link) {
                    is CloseDeepLink -> router.popToRoot()
                    is SupplierFlowDeepLink -> viewScope.launch {
                        navigationHandler.goToSupplierFlow { isLoading ->
                            mutableState.update { it.copy(isDialogLoading = isLoading) }
                        }
                    }

                    else -> {
                        // For any other deep link, the link type is stored as the session hash and
                        // the stack is popped to its root. Only then is a DeepLinkEvent carrying
                        // the link registered on the DEEP_LINK_NAVIGATION_EVENT queue.
                        analyticsOperations.setSessionHash(item.button.action.link?.type)
                        router.popToRoot()
                        eventBus.register(
                            QueueRegistry.getQueue(
                                "DEEP_LINK_NAVIGATION_EVENT",
                                DeepLinkEvent::class.java,
                                true
                            ),
                            DeepLinkEvent(item.button.action.link)
                        )
                    }
                }
            }

            "browser" -> {
                // The session hash is set even when url is null. In that case only the opening of
                // the external website is skipped.
                analyticsOperations.setSessionHash(item.button.action.url)
                item.button.action.url?.let {
                    val websiteBundle = WebsiteBundle(it)
                    router.openScreen(OpenWebsiteScreen(websiteBundle))
                }
            }

            "web_view" -> {
                // Works like the browser case, but the url opens in the app's InternalWebScreen
                // through navigateToScreen instead of openScreen.
                analyticsOperations.setSessionHash(item.button.action.url)
                item.button.action.url?.let {
                    router.navigateToScreen(InternalWebScreen(InternalWebBundle(it)))
                }
            }
        }
    }

    fun onCloseClick() {
        // Reuses the back-press path, so closing tracks the close and pops to the root exactly as
        // back does.
        onBackPressed()
    }

    /**
     * Skipping the purpose choice leaves the supplier flow for the root screen, without the close
     * analytics.
     */
    fun onSkipClick() {
        router.popToRoot()
    }

    /**
     * The button flags come from the bundle, and the view event uses its screen name.
     * showSkipButton also makes the tracked element "onboarding_form" instead of "form".
     */
    fun setBundle(bundle: PurposeBundle) {
        this.bundle = bundle
        mutableState.update {
            it.copy(
                showCloseButton = bundle.showCloseButton,
                showSkipButton = bundle.showSkipButton
            )
        }
        purposeAnalytics.trackPurposeView(bundle.screen, bundle.showSkipButton)
    }

}
