/*
 * Lays out the filter screen body from the view model's error and loading flows: the filter
 * content, a loader and an empty or error view, each shown or hidden by those two states.
 */
package classifieds.yalla.features.filter2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import classifieds.yalla.shared.compose.widgets.DefaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.LoadingUINew

internal class FilterBodyPaddedContent(private val controller: FilterControllerV2) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Both flows are collected as Compose state, so each new value recomposes this body and
        // re-evaluates both visibility conditions.
        val errorState = controller.viewModel.errorState.collectAsState()
        val loading = controller.viewModel.isLoading.collectAsState()

        // Filter content is shown only while neither loading nor in an error state
        DefaultAnimatedVisibility(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = paddingValues.calculateBottomPadding()
            ),
            visible = !loading.value &&
                !errorState.value.isEmpty &&
                !errorState.value.isError,
            content = { FilterRenderContent(controller)(this) }
        )

        LoadingUINew(
            loading = loading.value
        )

        // This block does not check loading, so an empty or error state shows here even while the
        // loader is on; both animated blocks take only the bottom padding, with start, top and end
        // fixed at zero.
        DefaultAnimatedVisibility(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = paddingValues.calculateBottomPadding()
            ),
            visible = errorState.value.isEmpty ||
                errorState.value.isError,
            content = { FilterErrorContent(controller, errorState)(this) }
        )
    }
}
