/*
 * Renders a profile screen that lists top categories inside a scaffold whose top bar has a close
 * button and, when the state allows, a clear-all button. The public composable picks what to show
 * from the loading flag and the error state: the category list, a loading indicator, or an error
 * view with a retry action. The private list composable marks a row as selected when its category
 * id appears in the selected tree, and it passes row clicks back to the caller.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import category.top.component.TopCategoryItem
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.formatAdsCount
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.LoadingUI
import classifieds.yalla.presentation_base.widget.SetSystemUiDefault
import common.model.ErrorUiState
import ui.button.TextMediumPinkButton

/**
 * Holds no state of its own: every user action goes back out through the four callbacks, and
 * scaffoldState defaults to a remembered instance, so callers may leave it out.
 */
@Composable
fun ProfileTopCategoriesScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    state: ProfileTopCategoriesState,
    isLoading: Boolean = false,
    errorUiState: ErrorUiState = ErrorUiState(),
    clickOnRetry: () -> Unit,
    onNavigationBackButtonClick: () -> Unit,
    onCategoryClick: (CategoryModel) -> Unit,
    onClearClick: () -> Unit
) {
    SetSystemUiDefault()

    // Built as a composable lambda so it can be passed into the scaffold's topBar slot.
    val topBar = @Composable {
        TopAppBar(
            title = ProfileTopCategoriesSingletons.categoriesTitle,
            navigationIcon = {
                IconButton(
                    onClick = onNavigationBackButtonClick,
                    content = ProfileTopCategoriesSingletons.closeIcon
                )
            },
            actions = {
                if (state.showClearButton) {
                    TextMediumPinkButton(
                        onClick = onClearClick,
                        enabled = state.clearButtonEnable,
                        text = ProfileTopCategoriesSingletons.clearAllText
                    )
                }
            }
        )
    }

    AppScaffold(
        modifier = Modifier.navigationBarsPadding(),
        scaffoldState = scaffoldState,
        topBar = topBar
    ) { paddingValue ->
        // The list is shown only while nothing is loading and no error is present.
        DefaultAnimatedVisibility(
            emptyModifier = Modifier.padding(bottom = paddingValue.calculateBottomPadding()),
            isVisible = !isLoading && !errorUiState.showNetworkErrorMessage && !errorUiState.showUnknownErrorMessage
        ) {
            Content(
                categories = state.categories,
                selectedCategoriesTree = state.selectedCategoriesTree,
                onCategoryClick = onCategoryClick
            )
        }

        // The loader and the error view are drawn after the list in the same scaffold content, so
        // they layer over whatever the list wrapper leaves behind.
        LoadingUI(visible = isLoading)
        // The error view appears whenever either error flag is set, whatever isLoading is, and it
        // gets the same bottom padding as the list wrapper.
        DefaultAnimatedVisibility(
            emptyModifier = Modifier.padding(bottom = paddingValue.calculateBottomPadding()),
            isVisible = errorUiState.showNetworkErrorMessage || errorUiState.showUnknownErrorMessage
        ) {
            // The two flags choose which message is shown, and the action button calls
            // clickOnRetry.
            EmptyViewUINew(
                onActionClick = clickOnRetry,
                showNetworkError = errorUiState.showNetworkErrorMessage,
                showUnexpectedError = errorUiState.showUnknownErrorMessage
            )
        }
    }
}

@Composable
private fun Content(
    categories: List<CategoryModel>,
    selectedCategoriesTree: List<CategoryIdModel>,
    onCategoryClick: (CategoryModel) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // No key is passed, so rows are identified by their position in the list.
        items(categories) { model ->
            val isSelectedState = remember(model, selectedCategoriesTree) {
                derivedStateOf {
                    selectedCategoriesTree.contains(model.categoryId)
                }
            }

            // The arrow appears only for categories that have children, and the subtitle is the
            // formatted ad count.
            TopCategoryItem(
                title = model.name,
                subtitle = formatAdsCount(model.adsCount),
                imageUrl = model.image,
                showArrow = model.hasChildren,
                onItemClick = { onCategoryClick(model) },
                isSelected = isSelectedState.value
            )
        }
    }
}
