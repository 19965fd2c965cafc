/*
 * Renders a category list screen inside an app scaffold with a top bar whose back icon calls
 * onNavigationBackButtonClick. TopCategoriesScreen uses isBusinessProfileAvailable and the two
 * error flags of errorUiState to choose what appears: the category list, a loading indicator, or
 * an error view whose action calls onRetry. Content turns each CategoryModel from the state into a
 * TopCategoryItem. It marks an item selected when its categoryId is found in
 * selectedCategoriesTree and forwards taps to onCategoryClick.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lalafo.R
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.formatAdsCount
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.presentation_base.widget.SetSystemUiDefault
import classifieds.yalla.shared.compose.widgets.loadingUI

import category.top.component.TopCategoryItem

import common.model.ErrorUiState

@Composable
fun TopCategoriesScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    state: TopCategoriesState,
    isBusinessProfileAvailable: Boolean = false,
    errorUiState: ErrorUiState = ErrorUiState(),
    onNavigationBackButtonClick: () -> Unit,
    onCategoryClick: (model: CategoryModel) -> Unit,
    onBusinessCategoryClick: () -> Unit,
    onRetry: () -> Unit,
) {

    SetSystemUiDefault()

    AppScaffold(
        modifier = with(Modifier) {
            systemBarsPadding()
                .navigationBarsPadding()
        },
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.list_screen_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigationBackButtonClick) {
                        Icon(painterResource(com.lalafo.R.drawable.ic_back), null)
                    }
                }
            )
        },
    ) {

        // The list and the error view never show together, because the list needs both error flags
        // false and the error view needs at least one of them true. For example,
        // showNetworkErrorMessage = true hides the list and shows the error view. Each
        // emptyModifier pads by the scaffold's bottom inset.
        DefaultAnimatedVisibility(
            emptyModifier = Modifier.padding(bottom = it.calculateBottomPadding()),
            isVisible = isBusinessProfileAvailable.not() &&
                    !errorUiState.showNetworkErrorMessage &&
                    !errorUiState.showUnknownErrorMessage
        ) {
            Content(
                list = state.categories,
                selectedCategoriesTree = state.selectedCategoriesTree,
                onCategoryClick = onCategoryClick,
                onBusinessCategoryClick = onBusinessCategoryClick
            )
        }

        // The indicator follows the same flag that hides the list, so while
        // isBusinessProfileAvailable is true the indicator takes the list's place.
        loadingUI(isLoading = isBusinessProfileAvailable)

        DefaultAnimatedVisibility(
            emptyModifier = Modifier.padding(bottom = it.calculateBottomPadding()),
            isVisible = errorUiState.showNetworkErrorMessage || errorUiState.showUnknownErrorMessage
        ) {
            // Either flag alone is enough to show this view, and both are passed through
            // unchanged.
            EmptyViewUINew(
                onActionClick = onRetry,
                showNetworkError = errorUiState.showNetworkErrorMessage,
                showUnexpectedError = errorUiState.showUnknownErrorMessage,
            )
        }
    }
}

@Composable
private fun Content(
        list: List<CategoryModel>,
        selectedCategoriesTree: List<Any>,
        onCategoryClick: (model: CategoryModel) -> Unit,
        onBusinessCategoryClick: () -> Unit,
) {
    // Rows are composed only as they scroll into view. With no key given, items are identified by
    // position.
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        items(list) { model ->
            val isSelected = remember(model, selectedCategoriesTree) {
                derivedStateOf { selectedCategoriesTree.contains(model.categoryId) }
            }
            // The ads count text is formatted once per model and reused across recompositions.
            val adsCountText = remember(model) {
                derivedStateOf { formatAdsCount(model.adsCount) }
            }
            // The arrow appears only for categories with children, and a tap hands the whole model
            // to onCategoryClick.
            TopCategoryItem(
                    title = model.name,
                    subtitle = adsCountText.value,
                    imageUrl = model.image,
                    showArrow = model.hasChildren,
                    isSelected = isSelected.value,
                    onItemClick = { onCategoryClick.invoke(model) }
            )
        }
    }
}
