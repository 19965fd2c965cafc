package classifieds.yalla.loyalty_presentation.ui.onboarding

import androidx.compose.foundation.pager.PagerState

// Wraps around to the first page after the last one.
private suspend fun PagerNextEffect(
    pagerState: PagerState
) {
    // On the last page canScrollForward is false, so this scrolls to page 0.
    if (pagerState.canScrollForward) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    } else {
        pagerState.animateScrollToPage(0)
    }
}
