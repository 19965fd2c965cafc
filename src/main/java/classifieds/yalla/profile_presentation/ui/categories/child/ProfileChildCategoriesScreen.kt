/*
 * Draws a screen listing the child categories of one parent category, with an optional search
 * field and a clear action in the top bar. All data comes from ProfileChildCategoriesState, and
 * every user action is passed up through callbacks. The only value the screen itself writes is the
 * search field's TextFieldValue. ProfileChildCategoriesScreen builds the scaffold and toolbar,
 * then passes the state and three of its callbacks to Content. Content draws the search field and
 * a lazy list that opens with an "all in parent" row, followed by one row per child category, each
 * highlighted when its id is in the selected tree.
 */
package classifieds.yalla.profile_presentation.ui.categories.child

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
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

import ui.button.TextMediumPinkButton
import categories2.ChildCategoryItem
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.categories_presentation.model.formatAdsCount
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.SearchTextField
import classifieds.yalla.presentation_base.widget.clearFocusOnKeyboardDismiss
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault

import androidx.compose.ui.res.stringResource
import com.lalafo.R

/**
 * Stateless entry point. The caller owns the state and the reactions to every callback, and the
 * screen only forwards events. scaffoldState defaults to a remembered instance, so callers need to
 * pass one only when they drive it themselves.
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
    setSystemUiDefault()

    // The top bar gets the clear action and back navigation; every other UI element is built in
    // Content.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(text = state.toolbarTitle) },
                navigationIcon = {
                    IconButton(onClick = onNavigationBackButtonClick) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (state.showClearButton) {
                        // showClearButton decides whether the button is shown at all;
                        // clearButtonEnable only decides whether a shown button reacts to taps.
                        TextMediumPinkButton(
                            onClick = onClearClick,
                            enabled = state.clearButtonEnable,
                            text = { Text(text = stringResource(R.string.search_clear)) }
                        )
                    }
                }
            )
        },
        content = {
            Content(state, onCategoryClick, onAllInCategoryClick, onSearchTextChanged)
        }
    )
}

/**
 * Gets only the callbacks the body needs. onClearClick and the back action stay in the top bar.
 */
@Composable
private fun Content(
    state: ProfileChildCategoriesState,
    onCategoryClick: (CategoryModel) -> Unit,
    onAllInCategoryClick: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Divider()

        // The remembered text value lives inside this branch. If searchInputVisible turns false
        // and then true again, the value leaves composition and is re-seeded from state.query.
        if (state.searchInputVisible) {
            // Seeded from state.query once; typing keeps the field's own cursor and selection.
            var textFieldValue by remember { mutableStateOf(TextFieldValue(state.query)) }
            SearchTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .height(40.dp)
                    .clearFocusOnKeyboardDismiss(),
                value = textFieldValue,
                onValueChange = {
                    textFieldValue = it
                    onSearchTextChanged(it.text)
                },
                onClearButtonClick = {
                    textFieldValue = TextFieldValue("")
                    onSearchTextChanged("")
                }
            )
        }

        LazyColumn(Modifier.fillMaxSize()) {
            // The leading row is always present, even when state.categories is empty. Tapping it
            // calls onAllInCategoryClick, not onCategoryClick.
            item {
                // Formats the filter_all_in resource with the parent category's name as its
                // argument.
                val text = stringResource(R.string.filter_all_in, state.parentCategory.name)
                ChildCategoryItem(
                    title = text,
                    showArrow = true,
                    subtitle = formatAdsCount(state.parentCategory.adsCount),
                    isHighlighted = false,
                    image = { state.parentCategory.image },
                    onItemClick = { onAllInCategoryClick() },
                )
                // Indent the divider past the image when there is one
                Divider(startIndent = if (state.parentCategory.image == null) 0.dp else 78.dp)
            }

            // The rows come from state.categories in their given order. Any filtering by query is
            // expected to be done by whoever builds the state.
            items(state.categories) { category ->
                val isSelected by remember(state.selectedCategoriesTree, category) { derivedStateOf { state.selectedCategoriesTree.contains(category.categoryId) } }

                ChildCategoryItem(
                    title = category.name,
                    showArrow = false,
                    subtitle = formatAdsCount(category.adsCount),
                    isHighlighted = isSelected,
                    image = { category.image },
                    onItemClick = { onCategoryClick(category) },
                )
                // Uses the same rule as the header row: a 78.dp indent when an image exists,
                // otherwise a full-width divider.
                Divider(startIndent = if (category.image == null) 0.dp else 78.dp)
            }
        }
    }
}
