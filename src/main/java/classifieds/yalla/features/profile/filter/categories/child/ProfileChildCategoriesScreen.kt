/*
 * Renders a list of child categories under one parent, with an optional search field and an
 * optional clear action, all driven by a ProfileChildCategoriesState snapshot. The screen holds no
 * state of its own: every value it shows comes from the state and every user action goes out
 * through a callback, so the caller must supply a new state for anything to change.
 * ProfileChildCategoriesScreen builds the top bar and hands the state and callbacks to Content,
 * which draws the search field and the list.
 */
package classifieds.yalla.features.profile.filter.categories.child

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.ClearButton
import classifieds.yalla.features.category.shared.child.component.ChildCategoryItem
import classifieds.yalla.features.category.shared.models.AdsCountFormatter
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.shared.compose.sectionModifier
import classifieds.yalla.shared.compose.widgets.SearchInput
import classifieds.yalla.shared.compose.widgets.Space
import classifieds.yalla.shared.compose.widgets.StatusBarSpacer

import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringRes

/**
 * scaffoldState is remembered by default, so callers only pass one when they need to drive the
 * scaffold themselves.
 */
@Composable
fun ProfileChildCategoriesScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    state: ProfileChildCategoriesState,
    onNavigationBackButtonClick: () -> Unit,
    onCategoryClick: (CategoryModel) -> Unit,
    onAllInCategoryClick: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onClearClick: () -> Unit,
) {
    // StatusBarSpacer is emitted before the scaffold, so it is laid out ahead of the scaffold and
    // its top bar.
    StatusBarSpacer()
    AppScaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(text = state.title) },
                navigation = { IconButton(onClick = onNavigationBackButtonClick) { backArrowIcon() } },
                action = {
                    if (state.showClear) {
                        // The clear action appears only while state.showClear is true; its label
                        // comes from state.clearText, and the trailing block supplies the content
                        // passed to ClearButton.
                        ClearButton(
                            text = state.clearText,
                            onClearClick = onClearClick
                        ) {
                            allClearText()
                        }
                    }
                }
            )
        },
        content = { Content(state, onCategoryClick, onAllInCategoryClick, onSearchTextChanged) }
    )
}

@Composable
private fun Content(
    state: ProfileChildCategoriesState,
    onCategoryClick: (CategoryModel) -> Unit,
    onAllInCategoryClick: () -> Unit,
    onSearchTextChanged: (String) -> Unit,

) {
    // The column stacks a leading Space, then the optional search field, then a list that takes
    // the remaining size.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Space()
        if (state.showSearch) {
            // Typing and cancelling both go through onSearchTextChanged, so cancelling is reported
            // as an empty query rather than as a separate event.
            SearchInput(
                modifier = Modifier.fillMaxWidth().padding(16.dp).height(40.dp).sectionModifier(),
                text = state.searchText,
                onValueChange = { onSearchTextChanged(it) },
                onCancelClicked = { onSearchTextChanged("") }
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // The first list entry stands for the whole parent category: its title is the
            // filter_all_in text filled with the parent's name, and it is never marked selected.
            item {
                ChildCategoryItem(
                    title = stringResource(StringRes.filter_all_in, state.category.name),
                    isAllInCategory = true,
                    adsCount = AdsCountFormatter.format(state.category.adsCount),
                    hasAdsToSee = false,
                    isSelected = false,
                    onCategoryClick = { onAllInCategoryClick() },
                    image = { state.category.image }
                )
                // A 78dp gap follows a row only when that row has an image; a null image adds a
                // zero-height Space.
                Space(height = if (state.category.image == null) 0.dp else 78.dp)
            }

            items(state.categories) { model ->
                val isSelected = state.selectedIds.contains(model.categoryId)
                ChildCategoryItem(
                    title = model.name,
                    isAllInCategory = false,
                    hasAdsToSee = model.hasChildren,
                    adsCount = AdsCountFormatter.format(model.adsCount),
                    isSelected = isSelected,
                    image = { model.image },
                    onCategoryClick = { onCategoryClick(model) }
                )

                Space(height = if (model.image == null) 0.dp else 78.dp)
            }
        }
    }
}
