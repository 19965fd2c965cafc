/*
 * Renders a clear-filters toolbar button as an animated lazy-list item, enabled only while at
 * least one filter in the observed list counts as filled. Pressing it clears the view model's
 * filter and then sets the shared expanded state to true, so any holder of that MutableState sees
 * the change.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import app.filter.validation.FilledValueChecker
import app.filter3.FilterParam
import resources.StringResources
import com.lalafo.R.string as ResourceStrings

class FilterBlockItem(
    private val controller: ProfileArchiveController,
    private val filterList: State<List<FilterParam>>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    fun FilterBlock(item: LazyItemScope) {
        val itemModifier = with(item) { Modifier.animateItem() }
        // firstOrNull stops at the first filled filter, and an empty list gives null, so the
        // button is disabled.
        val hasFilters = filterList.value.firstOrNull { filter ->
            FilledValueChecker.isFilled(filter)
        } != null

        ToolbarTextButtonNew(
            onClick = {
                clearFiltersAndShow(controller, expanded)
            },
            modifier = itemModifier,
            text = StringResources.stringResource(ResourceStrings.profile_feed__clear_filters),
            enabled = hasFilters
        )
    }

    private fun clearFiltersAndShow(controller: ProfileArchiveController, expanded: MutableState<Boolean>) {
        controller.archiveViewModel.clearFilter()
        expanded.value = true
    }
}
