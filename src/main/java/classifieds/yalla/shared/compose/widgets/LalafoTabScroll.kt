/*
 * Animates a pager to the given page index, suspending until the scroll ends.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToTab(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(index)
}
