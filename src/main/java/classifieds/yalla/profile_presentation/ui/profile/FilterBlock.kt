/*
 * Lazy-list item that renders a clear-filters toolbar button. Clicking the button first asks the
 * controller's view model to clear the filters and then sets the shared clearFilterState flag to
 * true, which other code holding the same MutableState can observe and reset.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import app.filter3.FilterParam
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringResources
import app.filter.validation.FilledValueChecker

private class FilterBlock(
    private val controller: ProfileController,
    private val filters: State<List<FilterParam>>,
    private val clearFilterState: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        renderClearFilters(lazyItemScope)
    }

    @Composable
    private fun renderClearFilters(lazyItemScope: LazyItemScope) {
        with(lazyItemScope) {
            ToolbarTextButtonNew(
                onClick = { clearFilters(controller, clearFilterState) },
                modifier = Modifier.animateItem(),
                text = stringResource(StringResources.profile_feed__clear_filters),
                enabled = filters.value.any { filter -> FilledValueChecker.isFilled(filter) }
            )
        }
    }

    private fun clearFilters(controller: ProfileController, clearFilterState: MutableState<Boolean>) {
        controller.viewModel.clearFilter()
        // The flag is set only after clearFilter has been called, so observers react to a clear
        // that has already been requested.
        clearFilterState.value = true
    }


}
