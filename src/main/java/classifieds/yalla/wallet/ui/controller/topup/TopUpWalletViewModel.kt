/*
 * Drives the wallet top-up screen by passing its actions to delegated wallet, auto-refill and
 * analytics objects. bind must supply the bundle before onCreate, because onCreate reads it.
 * onCreate then, in one coroutine, tracks the screen, calls loadReplenishSum with the bundle's
 * fields, attaches presenterScope, and sends view events depending on bundle flags and delegate
 * state.
 */
package classifieds.yalla.wallet.ui.controller.topup

import text.bbcode.Identifiable
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.wallet.analytics.WalletAnalytics
import classifieds.yalla.wallet.analytics.WalletAnalyticsTracker
import classifieds.yalla.wallet.delegate.WalletDelegate
import classifieds.yalla.wallet.delegate.WalletDelegateView
import kotlinx.coroutines.launch
import app.navigation.MultiModuleRouter
import app.navigation.ScreenNavigator

class TopUpWalletViewModel(
    private val router: ScreenNavigator,
    private val multiModuleRouter: MultiModuleRouter,
    private val walletDelegate: WalletDelegateView,
    private val walletAnalytics: WalletAnalytics,
    private val walletAnalyticsDelegate: WalletAnalyticsTracker,
    private val walletAutoRefillPromosDelegate: WalletDelegate,
    private val walletBusinessProfileProvider: Identifiable
) : BaseViewModel(),
    WalletDelegateView by walletDelegate,
    WalletDelegate by walletAutoRefillPromosDelegate,
    WalletAnalyticsTracker by walletAnalyticsDelegate {

    /**
     * Set only by bind; reading it before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: TopUpWalletBundle

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            walletAnalytics.trackWalletScreen()
            bundle.apply {
                loadReplenishSum(
                    presenterScope,
                    flowId,
                    isAutoRefillFlow = isAutoRefillFlow,
                    title = title,
                    subtitle = subtitle,
                    cashBack = walletBusinessProfileProvider.getCashback()
                )
                attachScope(presenterScope)
                // The auto-refill block view is tracked only when the button state is true, the
                // bundle has no purchase_id and this is not the auto-refill flow.
                if (getButtonState().value && (bundle.purchase_id == null && !bundle.isAutoRefillFlow)) {
                    trackAutoRefillBlock("view")
                }
                // The replenish button view event needs a non-null wallet model and is skipped for
                // the auto-refill flow.
                if (getWalletModel() != null && !bundle.isAutoRefillFlow)
                    walletAnalytics.replenishButtonView(
                        flowId = flowId,
                        isBusiness = walletBusinessProfileProvider.isEnabled(),
                        bpType = walletBusinessProfileProvider.prepareId(walletBusinessProfileProvider.isEnabled()),
                        limit = adsLimitStatus,
                        duration = recommendedDuration
                    )
            }
        }
    }

    fun onBackPressed() {
        // Back returns to the root screen, not one step back.
        router.popToRoot()
    }

    fun replenish() {
        bundle.apply {
            // Top-up always passes autoRefillEnabled as false and isTopUpWallet as true; the other
            // arguments come from the bound bundle.
            clickOnReplenish(
                scope = presenterScope,
                flowId,
                autoRefillEnabled = false,
                isAutoRefillFlow,
                isTopUpWallet = true,
                recommendedDuration,
                purchase_id,
                isTopUpFlow
            )
        }
    }

    fun onOnboardingClicked() {
        // The tap is tracked before navigating to chats.
        trackAutoRefillBlock(
            action = "tap",
            element = "onboarding"
        )
        multiModuleRouter.goToChats()
    }

    fun bind(bundle: TopUpWalletBundle) {
        this.bundle = bundle
    }
}
