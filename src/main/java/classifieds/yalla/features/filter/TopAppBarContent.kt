/*
 * Draws the top bar's action row. It collects the view model's error and loading flows, and it
 * shows the clear-all button only in the same idle, error-free state that shows the content.
 * Clicks hide the keyboard before the filter is cleared.
 */
package classifieds.yalla.features.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.widgets.AppBarTextButton
import com.lalafo.R

internal class TopAppBarContent(
    private val controller: FilterController
) {
    @Composable
    operator fun invoke(topAppBar: RowScope) {
        // Captured here, during composition, because the click action runs outside composition and
        // can't read composition locals; it may be null.
        val keyboardController = LocalSoftwareKeyboardController.current
        val errorState by controller.viewModel.errorState.collectAsState()
        val isLoading by controller.viewModel.isLoading.collectAsState()
        // The clear-all action is hidden while loading or while either error flag is set.
        if (!isLoading && !errorState.isError() && !errorState.isDataLoss()) {
            AppBarTextButton(
                title = stringResource(R.string.filter_v2_clear_all),
                onButtonClick = OnCreateViewClearAllAction(controller, keyboardController)
            )
        }
    }
}
