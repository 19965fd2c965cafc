/*
 * Loads loyalty rewards once when the presenter is created and publishes them through a state flow
 * as one list repeated pageLimit times back to back. The view reads pages and pageCount and
 * reports each selected page, which is sent to analytics with the bundle's upgrade flag. A back
 * press exits through the router. bundle must be assigned before sendPageSelectedEvent runs.
 */
package classifieds.yalla.features.wallet.loyalty.onboarding

import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.features.wallet.loyalty.LoyaltyAnalytics
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import loyalty.LoyaltyReward
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class LoyaltyOnboardingViewModel(
    private val loyaltyRewardsUseCase: GetLoyaltyRewardsUseCase,
    private val router: AppRouter,
    private val analytics: LoyaltyAnalytics
) : BasePresenter<ViewMarker>(), BackPressHandler {

    // The reward list is repeated this many times to make the pager appear endless
    private var pageLimit = 10

    lateinit var bundle: LoyaltyOnboardingBundle

    val pages: StateFlow<List<LoyaltyReward>>
    private val mutablePages = MutableStateFlow<List<LoyaltyReward>>(emptyList())

    /**
     * This is the repeat count, not the list size: with 3 rewards pages holds 30 entries while
     * pageCount stays 10.
     */
    val pageCount get() = pageLimit

    init {
        pages = mutablePages
    }

    fun sendPageSelectedEvent(page: Int) {
        viewScope.launch {
            // page indexes the repeated list, so with 5 rewards page 12 is the reward at position
            // 2 of the original list.
            pages.value[page].let {
                analytics.onStoriesInfo(it, bundle.isUpgradeScreen)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        router.exit()
        // Returning true marks the back press as handled once the router has exited.
        return true
    }

    override fun onCreate() {
        super.onCreate()
        presenterScope.launch {
            loyaltyRewardsUseCase.buildRewardBlocks().let { rewards ->
                mutablePages.value = mutableListOf<LoyaltyReward>().apply {
                    // With 4 rewards and pageLimit 10 this builds 40 entries, each copy keeping
                    // the original order.
                    for (i in 0 until pageLimit) {
                        addAll(rewards)
                    }
                }.toList()
            }
        }
    }
}
