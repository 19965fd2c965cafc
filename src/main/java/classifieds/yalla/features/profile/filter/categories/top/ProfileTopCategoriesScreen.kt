/*
 * Shows a screen of categories inside a scaffold, driven entirely by a state object and callbacks
 * that the caller passes in. The public composable builds the top bar with a back icon, a title
 * and an optional clear action. It then hands the body to ScreenContent, using state.status, with
 * the private Content list as its content. Content draws one row per category and marks a row
 * selected when its id is in selectedCategoriesTree. Every user action goes out through a
 * callback, so the screen keeps no state of its own except the scaffold state.
 */
package classifieds.yalla.features.profile.filter.categories.top

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.lalafo.R
import classifieds.yalla.design_system.design.compose.ScaffoldContent
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.button.Button
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.formatAdsCount
import classifieds.yalla.features.category.shared.top.component.TopCategoriesWidget
import classifieds.yalla.shared.compose.widgets.AppBars
import classifieds.yalla.shared.presentation.compose.component.ScreenContent
import classifieds.yalla.shared.presentation.compose.component.isLoading

/**
 * The scaffold state defaults to one remembered here, so callers may omit it. The values in state
 * are read again on each recomposition.
 */
@Composable
fun ProfileTopCategoriesScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    state: ProfileTopCategoriesState,
    onNavigationBackButtonClick: () -> Unit,
    onCategoryClick: (model: CategoryModel) -> Unit,
    onClearClick: () -> Unit,
) {
    AppBars()
    ScaffoldContent(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(id = R.string.categories))
                },
                navigationIcon = {
                    IconButton(
                        onClick = onNavigationBackButtonClick,
                    ) {
                        // A null description makes this icon decorative for accessibility
                        // services. The icon button's click still triggers back navigation.
                        Icon(
                            imageVector = Icons.Rounded.Clear,
                            contentDescription = null,
                            tint = Color.White,
                        )
                    }
                },
                actions = {
                    if (state.isClearVisible) {
                        // This button is composed only while state.isClearVisible is true. Its
                        // label is taken as-is from state.clearText.
                        Button(
                            onClick = onClearClick,
                            text = state.clearText,
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Delete,
                                contentDescription = null,
                            )
                        }
                    }
                }
            )
        },
    ) {
        // Both the status and the loading flag come from the same state.status, so they cannot
        // disagree.
        ScreenContent(
            status = state.status,
            isLoading = state.status.isLoading(),
        ) {
            Content(
                categories = state.categories,
                selectedCategoriesTree = state.selectedCategoriesTree,
                onCategoryClick = onCategoryClick,
            )
        }
    }
}

@Composable
private fun Content(
    categories: List<CategoryModel>,
    selectedCategoriesTree: List<CategoryIdModel>,
    onCategoryClick: (model: CategoryModel) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        // A row is selected exactly when its categoryId occurs in selectedCategoriesTree. List
        // contains scans the whole list, so each row's check costs time in proportion to that
        // list's size.
        items(categories) { model ->
            val isSelected = selectedCategoriesTree.contains(model.categoryId)

            // The background uses colorDark under the system dark theme and color otherwise.
            // onCheckedChange ignores the new checked value and just forwards the model to
            // onCategoryClick.
            TopCategoriesWidget(
                title = model.name,
                description = model.adsCount.formatAdsCount(),
                imageUrl = { model.image },
                backgroundColor = if (isSystemInDarkTheme()) model.colorDark else model.color,
                selected = isSelected,
                withChildren = model.hasChildren,
                onCheckedChange = {
                    onCategoryClick(model)
                },
            )
        }
    }
}
