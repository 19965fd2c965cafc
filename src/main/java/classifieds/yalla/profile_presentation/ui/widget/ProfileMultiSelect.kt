/*
 * Renders the selection controls for profile ads: a per-ad selectable icon button and a "select
 * all" row. ProfileAdSelectBlock collects three flows from the delegate as Compose state, so any
 * emission recomposes it. The boolean flow picks the branch, and the branch decides whether a
 * click goes to addItems or updateItems. ProfileSelectAllButton holds no state: it builds its
 * label, colour and click action only from the counts, flags and callbacks the caller passes in.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.profile_presentation.delegate.ProfileListDelegate
import androidx.compose.ui.res.stringResource as getString
import app.profile.model.ProfileMultiSelectModel
import com.lalafo.R.string as StringResources

@Composable
fun ProfileAdSelectBlock(multiSelectDelegate: ProfileListDelegate, id: Long, statusId: Int) {
    val selectedAds by multiSelectDelegate.observeItems().collectAsState()
    val selectedIds by multiSelectDelegate.observeErrors().collectAsState()
    val isSelectModeOn by multiSelectDelegate.observeLoadingState().collectAsState()
    when {
        isSelectModeOn -> {
            // In this branch the button shows as selected when the id is absent from the
            // collection, and a click passes only the id to addItems.
            val willSelect = !selectedIds.contains(id)
            AdSelectableIconButton(selected = willSelect) { multiSelectDelegate.addItems(listOf(id)) }
        }

        else -> {
            // Selection is found by looking up a model built from both id and statusId, so the
            // status passed in takes part in the match, not just the id.
            val isSelected = selectedAds.contains(
                ProfileMultiSelectModel(
                    id,
                    statusId
                )
            )
            AdSelectableIconButton(isSelected) {
                // The statusId goes along with the id so the delegate gets the same pair that the
                // lookup above used.
                multiSelectDelegate.updateItems(listOf(id), statusId)
            }
        }
    }
}

@Composable
fun ProfileSelectAllButton(
    modifier: Modifier = Modifier,
    totalCount: Int = 0,
    unselectedCount: Int = 0,
    selectedCount: Int = 0,
    onSelectAllClick: () -> Unit,
    onUnselectAllClick: () -> Unit,
    isAllSelected: Boolean = false,
    isExcludeMode: Boolean = false
) {
    Row(
        modifier = modifier
            .clickable(enabled = false) { }
            .padding(
                horizontal = Spacing.horizontal,
                vertical = Spacing.vertical
            )
    ) {
        val selectedLabel = if (isAllSelected) {
            // In exclude mode the count is derived from the total, for example total 20 with 3
            // unselected gives 17. Otherwise selectedCount is used as given.
            getString(StringResources.profile_selected_count_total_count_ads)
                .replace("{count}", if (isExcludeMode) (totalCount - unselectedCount).toString() else selectedCount.toString())
                .replace("{total_count}", totalCount.toString())
        } else {
            // When not all ads are selected, the label shows only the total count.
            getString(StringResources.profile_archive_total_ads)
                .replace("{count}", totalCount.toString())
        }

        Text(
            text = selectedLabel,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary,
            modifier = Modifier
                .wrapContentHeight()
                .padding(vertical = Spacing.vertical)
        )

        // The weighted spacer takes the free width and pushes the toggle text to the end of the
        // row.
        Spacer(Modifier.weight(1f))

        // isAllSelected is checked first, so the text stays accent-coloured even when totalCount
        // is 0.
        val buttonTextColor = when {
            isAllSelected -> AppTheme.colors.accent
            totalCount == 0 -> AppTheme.colors.text.disabled
            else -> AppTheme.colors.secondary
        }

        Text(
            text = if (isAllSelected) {
                getString(StringResources.deselect_all)
            } else {
                getString(StringResources.select_all)
            },
            style = AppTheme.typography.body,
            color = buttonTextColor,
            modifier = Modifier
                .wrapContentHeight()
                .clickable(enabled = totalCount != 0) {
                    // Clicks are disabled when totalCount is 0. Otherwise the current
                    // isAllSelected flag chooses which callback runs.
                    if (isAllSelected) {
                        onUnselectAllClick()
                    } else {
                        onSelectAllClick()
                    }
                }
                .padding(vertical = Spacing.vertical)
        )
    }
}
