/*
 * Collects values from any upstream flow, and for each one recomputes whether the sp feed should
 * show, emitting that Boolean into the captured collector.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import kotlinx.coroutines.flow.FlowCollector
import feed.search.model.FeedSearchState

@OptIn(ExperimentalMaterial3Api::class)
class FeedCombineGroupFlowCollector(
    private val `$this_isSpFeedCollect`: FlowCollector<Boolean>,
    private val `$searchState`: FeedSearchState,
    private val `$isFeedScrolledUpIsFirstItem`: () -> Boolean,
    private val `$topBarState`: TopAppBarState
): FlowCollector<Any?> {
    // The upstream value only triggers a re-evaluation; the result depends on the captured state.
    override suspend fun emit(value: Any?) {
        // All three conditions must hold: search is off, the scrolled-up check is true, and b() is
        // exactly 0f. Because && short-circuits, turning search on yields false without calling
        // the lambda.
        val spFeedShown = !`$searchState`.isSearchEnabled && `$isFeedScrolledUpIsFirstItem`.invoke() &&
            `$topBarState`.b() == 0f
        // emit suspends until the downstream collector has handled the value.
        `$this_isSpFeedCollect`.emit(spFeedShown)
    }
}
