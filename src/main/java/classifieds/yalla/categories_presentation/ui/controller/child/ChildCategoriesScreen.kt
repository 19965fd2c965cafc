/*
 * Renders a screen that lists the child categories of a parent category. It sits inside a scaffold
 * with a back-arrow top bar and switches between the list, a loading indicator and a retry-capable
 * error view, driven by isLoading and errorUiState. ChildCategoriesScreen owns the scaffold and
 * the visibility rules. It hands ChildCategoriesState and the callbacks to the private Content.
 * Content draws an optional search field, an "all in" header row for the parent and one row per
 * child category. Search text is kept locally and forwarded on every edit, while row highlighting
 * is derived from the state's selectedCategoriesTree.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.formatAdsCount
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.presentation_base.widget.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.presentation_base.widget.DefaultAnimatedVisibility
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.SetSystemUiDefault
import common.model.ErrorUiState
import classifieds.yalla.features.category.shared.child.component.ChildCategoryItem
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as ResourceStrings

/**
 * The two visibility conditions are not exact opposites, because isLoading hides the list but not
 * the error view. With isLoading true and no error flag set, neither the list nor the error view
 * is visible, and only what loadingUI draws for the flag remains. With isLoading true and an error
 * flag set, the error view shows alongside it.
 */
@Composable
fun ChildCategoriesScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    state: ChildCategoriesState,
    isLoading: Boolean = false,
    errorUiState: ErrorUiState = ErrorUiState(),
    onRetryClick: () -> Unit = {},
    onNavigationBackButtonClick: () -> Unit,
    onCategoryClick: (CategoryModel) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onAllInCategoryClick: () -> Unit
) {
    SetSystemUiDefault()
    // Status and navigation bar padding go on the scaffold itself, so the top bar and the content
    // are both inset from the system bars.
    AppScaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .statusBarsPadding(),
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(state.toolbarTitle) },
                navigationIcon = {
                    IconButton(onClick = onNavigationBackButtonClick) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        content = { paddingValues ->
            DefaultAnimatedVisibility(
                isVisible = !isLoading && !errorUiState.showNetworkErrorMessage && !errorUiState.showUnknownErrorMessage,
                emptyModifier = Modifier
                    .padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                // The arguments are positional and follow Content's parameter order, not the order
                // of this function's parameters. Swapping the two lambda types here would not
                // compile, but the order must still be kept in step with Content.
                Content(state, onCategoryClick, onAllInCategoryClick, onSearchTextChanged)
            }
            loadingUI(isLoading)

            DefaultAnimatedVisibility(
                isVisible = (errorUiState.showNetworkErrorMessage || errorUiState.showUnknownErrorMessage),
                emptyModifier = Modifier
                    .padding(bottom = paddingValues.calculateBottomPadding())

            ) {
                // The retry action calls onRetryClick, and which message appears depends on the
                // two error flags passed straight through.
                EmptyViewUINew(
                    onActionClick = onRetryClick,
                    showNetworkError = errorUiState.showNetworkErrorMessage,
                    showUnexpectedError = errorUiState.showUnknownErrorMessage
                )
            }
        }
    )
}

/**
 * Lays out a top divider, then the search field when enabled, then a lazy list that fills the rest
 * of the column.
 */
@Composable
private fun Content(
    state: ChildCategoriesState,
    onCategoryClick: (CategoryModel) -> Unit,
    onAllInCategoryClick: () -> Unit,
    onSearchTextChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Divider()
        if (state.searchInputVisible) {
            // remember has no key, so state.query seeds the field only when it enters composition.
            // Later changes to state.query do not overwrite what the user typed. If
            // searchInputVisible turns false and back to true, the field re-enters composition and
            // restarts from the current query.
            var textFieldValue by remember { mutableStateOf(TextFieldValue(state.query)) }
            // Each edit updates the local value first and then reports only the plain text. The
            // clear button resets the value and reports an empty string, so the caller's query
            // matches the field.
            SearchTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(40.dp)
                    .clearFocusOnKeyboardDismiss(),
                value = textFieldValue, onValueChange = {
                    textFieldValue = it
                    onSearchTextChanged(it.text)
                }, onClearButtonClick = {
                    textFieldValue = TextFieldValue("")
                    onSearchTextChanged("")
                })
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Header row opening the whole parent category
            if (state.categories.isNotEmpty()) {
                // The header is added only when there are child categories, so an empty list shows
                // neither the "all in" row nor any divider.
                item {
                    // The title is the filter_all_in string formatted with the parent's name. The
                    // arrow is hidden and the row is never selected. A click goes to
                    // onAllInCategoryClick instead of onCategoryClick.
                    ChildCategoryItem(
                        title = stringResource(
                            ResourceStrings.filter_all_in,
                            state.parentCategory.name
                        ),
                        boldTitle = true,
                        count = state.parentCategory.adsCount.formatAdsCount(),
                        arrowVisible = false,
                        isSelected = false,
                        image = { state.parentCategory.image },
                        onItemClick = { onAllInCategoryClick.invoke() }
                    )
                    // The indent is 78.dp when the parent has an image, so the line starts past
                    // it. A parent with a null image gets 0.dp, a full-width divider.
                    Divider(
                        startIndent = if (state.parentCategory.image == null) {
                            0.dp
                        } else 78.dp
                    )
                }
            }

            // No key is given, so rows are identified by their position in state.categories.
            items(items = state.categories) {
                // Remembered per item, keyed on the item and selectedCategoriesTree. It is true when
                // this category's id is in selectedCategoriesTree, and it recomputes when either key
                // changes.
                val isSelected by remember(state.selectedCategoriesTree, it) { derivedStateOf { state.selectedCategoriesTree.contains(it.categoryId) } }
                // The arrow shows only when hasChildren is true. A click passes this row's
                // CategoryModel to onCategoryClick.
                ChildCategoryItem(
                    title = it.name,
                    boldTitle = false,
                    count = it.adsCount.formatAdsCount(),
                    arrowVisible = it.hasChildren,
                    isSelected = isSelected,
                    image = { it.image },
                    onItemClick = { onCategoryClick.invoke(it) }
                )
                // This uses the same rule as the header: 78.dp past an image, 0.dp when the
                // category's image is null.
                Divider(
                    startIndent = if (it.image == null) {
                        0.dp
                    } else 78.dp
                )
            }
        }
    }
}
