/*
 * Turns a stream of indexed screen positions into the subscription button's vertical offset,
 * caching positions by index and reading back only the one at index 0. Collection starts in the
 * constructor and runs in scope.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.math.max

class FeedSubscriptionButtonConnection(
    private val topAppBarState: TopAppBarState,
    globalPosition: MutableStateFlow<Pair<Int, Offset>>,
    buttonHeight: State<Int>,
    scope: CoroutineScope,
) {
    private val offsetState = MutableStateFlow(0f)
    val offset: StateFlow<Float> = offsetState
    /**
     * Insertion-ordered, so keys.lastOrNull() is the most recently inserted index, and entries are
     * never removed.
     */
    private val subscriptionCounts = mutableMapOf<Int, Offset>()

    init {
        // With an empty map the reference is 0, so indices of 10 or more are dropped until a
        // nearer one is stored, while any index at or below the reference always passes.
        globalPosition
            // Only accept positions whose index is close to the last recorded one.
            .filter { it.first - (subscriptionCounts.keys.lastOrNull() ?: 0) < 10 }
            .onEach {
                subscriptionCounts[it.first] = it.second
            }
            .map { subscriptionCounts.getOrDefault(0, Offset.Unspecified) }
            .onEach {
                // buttonHeight halves by integer division. Otherwise both inner terms equal y
                // minus half height, floored at heightOffsetLimit; for example, y 50, height 40
                // and limit -200 give 30.
                offsetState.value = when {
                    topAppBarState.collapsedFraction == 1f && it.y == 0f -> topAppBarState.heightOffset
                    topAppBarState.collapsedFraction == 0f && it.y < 0f -> 0f
                    else -> max(
                        max(
                            topAppBarState.heightOffsetLimit,
                            it.y - buttonHeight.value / 2
                        ),
                        offsetState.value + (it.y - offsetState.value) - buttonHeight.value / 2
                    )
                }
            }
            .launchIn(scope)
    }
}
