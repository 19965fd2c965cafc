/*
 * Holds the reward pages and draws the one for a given pager index.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

internal class OnboardingPageContent (private val pages: List<Pair<LoyaltyRewardType, @Composable () -> Unit>>) {

    @Composable
    fun PagerScope.content(index: Int) {
        // The modulo wraps indexes past the end, so with 3 pages index 4 draws page 1; an empty
        // list throws an ArithmeticException.
        pages[index % pages.size]
            .second()
    }
}
