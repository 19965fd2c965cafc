/*
 * Moves the pager one page backward when possible.
 */
package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType

// Wraps around to the last page before the first one.
private suspend fun PagerPreviousEffect(
    pagerState: PagerState,
    pages: List<Pair<LoyaltyRewardType, @Composable () -> Unit>>
) {
    // This is false only on the first page, so from there the pager jumps to the last page; with 4
    // pages it animates from page 0 to page 3.
    if (pagerState.canScrollBackward) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    } else {
        pagerState.animateScrollToPage(pages.lastIndex)
    }
}
