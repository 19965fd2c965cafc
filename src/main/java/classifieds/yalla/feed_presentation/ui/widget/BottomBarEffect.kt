/*
 * A suspend block that reports the top app bar's state to an optional listener: expanded when b()
 * returns exactly 0f, collapsed for any other value.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import kotlinx.coroutines.CoroutineScope
import app.location2.LifecycleListener

@OptIn(ExperimentalMaterial3Api::class)
class BottomBarEffect(
    private val `$topAppBarState`: TopAppBarState,
    private val `$bottomBarListener`: LifecycleListener?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This uses exact float equality, so a value such as 0.001f counts as collapsed.
        if (`$topAppBarState`.b() == 0f) {
            // With a null listener, both branches do nothing.
            `$bottomBarListener`?.onTopBarExpanded()
        } else {
            `$bottomBarListener`?.onTopBarCollapsed()
        }
    }
}
