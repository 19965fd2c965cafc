/*
 * Renders one entry of the filter row by index. A FilterSearchParam becomes the profile search
 * field, wired to a value listener and a clear action that both go through the controller. Any
 * other param goes to the widget factory, whose click and long-click handlers call the archive
 * view model. Each entry gets the item placement animation from its LazyItemScope.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.filter.widgets.FilterParamWidgetFactory
import app.filter3.FilterParam
import app.filter3.FilterSearchParam
import classifieds.yalla.profile_presentation.ui.widget.ProfileSearch

class FilterBlockItemContent(
    private val items: List<FilterParam>,
    private val controller: ProfileArchiveController,
    private val gridScrollState: LazyStaggeredGridState
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // This check is what keeps the cast inside FilterValueListener from failing.
        if (item is FilterSearchParam) {
            ProfileSearch(
                modifier = with(scope) { Modifier.animateItem() },
                item = item,
                onValueChange = remember(controller, item) {
                    FilterValueListener(
                        controller = controller,
                        param = item
                    )
                },
                gridScrollState = gridScrollState,
                onClearButtonClick = remember(controller, item) {
                    ClearFiltersAction(
                        controller = controller,
                        filter = item
                    )
                }
            )
        } else {
            FilterParamWidgetFactory(
                modifier = with(scope) { Modifier.animateItem() },
                item = item,
                onItemClick = remember(controller.archiveViewModel) {
                    FilterBlockClickFilterParam(
                        viewModel = controller.archiveViewModel
                    )
                },
                onItemLongClick = remember(controller.archiveViewModel) {
                    FilterBlockClearFilterParam(
                        viewModel = controller.archiveViewModel
                    )
                },
            )
        }
    }
}
