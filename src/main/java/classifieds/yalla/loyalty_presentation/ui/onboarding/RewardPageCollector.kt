/*
 * Turns each emitted page index into a page-selected event carrying that page's reward id and
 * title.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.runtime.Composable

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

import kotlinx.coroutines.flow.FlowCollector

internal class RewardPageCollector(
    private val pages: List<Pair<LoyaltyRewardType, @Composable () -> Unit>>,
    private val dialog: LoyaltyOnboardingDialog
) : FlowCollector<Int> {
    /**
     * Unlike OnboardingPageContent, there is no modulo here, so the value must already be a valid
     * index into pages.
     */
    override suspend fun emit(value: Int) {
        pages[value].let {
            dialog.viewModel.sendPageSelectedEvent(it.first.id, it.first.title)
        }
    }
}
