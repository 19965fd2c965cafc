/*
 * Lays out the scaffold body by switching between the content, a loading indicator and the error
 * view. The switch uses the view model's errorState and isLoading flows. Each area gets the
 * scaffold's bottom padding.
 */
package classifieds.yalla.features.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.LoadingIndicator

internal class PaddedContent(
    private val controller: FilterController
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The State object is kept, not just its value, so the error body can read the same
        // collected state later.
        val errorStateDelegate = controller.viewModel.errorState.collectAsState()
        val errorState by errorStateDelegate
        val isLoading by controller.viewModel.isLoading.collectAsState()
        // Content shows only when idle and error-free; for example, loading with an error set
        // shows the spinner and the error view, but no content.
        DefaultAnimatedVisibility(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
            isVisible = !isLoading && !errorState.isError() && !errorState.isDataLoss(),
            body = { AnimatedContentBody(controller)(this) }
        )
        LoadingIndicator(isLoading)
        DefaultAnimatedVisibility(
            modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
            isVisible = errorState.isError() || errorState.isDataLoss(),
            body = { AnimatedErrorBody(controller, errorStateDelegate)(this) }
        )
    }
}
