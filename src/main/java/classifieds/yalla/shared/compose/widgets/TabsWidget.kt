package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import tabs.ComposeTab

/**
 * Tab row over a pager: one tab per entry, the selected one follows the pager's page.
 */
@Composable
fun TabsWidget(scope: CoroutineScope, pagerState: PagerState, tabs: List<ComposeTab>) {
    AppTabWidget(scope, pagerState, tabs)
}

/**
 * Title of a tab with its badge, if any.
 */
@Composable
fun TabItemContent(item: ComposeTab) {
    LalafoTabItemContent(item).content()
}
