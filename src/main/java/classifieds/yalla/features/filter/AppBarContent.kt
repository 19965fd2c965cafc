/*
 * Builds the filter screen's top bar: a close icon, the filter title, and a row of actions drawn
 * by TopAppBarContent.
 */
package classifieds.yalla.features.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.widgets.TopAppBar
import com.lalafo.R

internal class AppBarContent(
    private val controller: FilterController
) {
    @Composable
    operator fun invoke() {
        // The close icon's click goes to the view model's back handling.
        TopAppBar(
            navigationIcon = painterResource(R.drawable.ic_close),
            title = stringResource(R.string.filter),
            onButtonClick = OnBackPressedReference(controller.viewModel),
            actions = { TopAppBarContent(controller)(this) }
        )
    }
}
