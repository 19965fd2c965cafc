/*
 * Draws a child-category picker: a scaffold whose top bar shows the state's title and a back
 * button, with the body wrapped in ScreenContent, which receives the state's status. The body
 * stacks an optional search field over a lazy list that begins with an "all in" row for the parent
 * category, followed by one row per child category. Every user action goes straight out through
 * the caller's callbacks, and each row's selection comes from the state's selected ids.
 */
package classifieds.yalla.features.category.presentation.child

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.features.category.shared.child.component.ChildCategoryItem
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.format
import classifieds.yalla.shared.compose.addDebugBorder
import classifieds.yalla.shared.compose.widgets.AppBarsEffect
import classifieds.yalla.shared.compose.widgets.SearchField
import classifieds.yalla.shared.compose.widgets.StripeIndicator
import classifieds.yalla.shared.presentation.compose.component.ScreenContent
import classifieds.yalla.shared.presentation.compose.component.isLoading

import com.lalafo.R.string as StringRes

/**
 * Holds no state of its own; scaffoldState is remembered by default, so callers pass one only to
 * control it from outside.
 */
@Composable
fun ChildCategoriesScreen(
        scaffoldState: ScaffoldState = rememberScaffoldState(),
        state: ChildCategoriesState,
        onNavigationBackButtonClick: () -> Unit,
        onCategoryClick: (CategoryModel) -> Unit,
        onSearchTextChanged: (String) -> Unit,
        onAllInCategoryClick: () -> Unit,
) {
    AppBarsEffect()

    Scaffold(modifier = Modifier.c().b(),
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(title = { Text(text = state.title) }, navigationIcon = {
                    IconButton(
                            onClick = onNavigationBackButtonClick

                    ) { Icon(imageVector = Icons.Default.ArrowBack, null) }
                })
            }) {
        // The loading flag is derived from the same status that is passed in, so the two arguments
        // cannot disagree.
        ScreenContent(status = state.status, isLoading = state.status.isLoading()) {
            Content(state, onCategoryClick, onAllInCategoryClick, onSearchTextChanged)
        }
    }
}

@Composable
private fun Content(state: ChildCategoriesState, onCategoryClick: (CategoryModel) -> Unit, onAllInCategoryClick: () -> Unit, onSearchTextChanged: (String) -> Unit) {
    Column(
            modifier = Modifier.f(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        StripeIndicator()
        // When isSearchEnabled is false, no field is composed. The field's clear click is reported
        // through onSearchTextChanged with empty text, not through a separate callback.
        if (state.isSearchEnabled) {
            SearchField(modifier = Modifier
                    .h()
                    .padding(16.dp)
                    .i(40.dp)
                    .addDebugBorder(),
                    initialTextValue = state.searchText,
                    onTextChange = { onSearchTextChanged(it) },
                    onClearTextClick = { onSearchTextChanged.invoke("") })
        }
        LazyColumn(modifier = Modifier.f()) {
            // The header row appears only when there are child categories, so an empty list shows
            // neither the "all in" row nor its divider.
            if (state.categories.isNotEmpty()) {
                item {
                    // The header is never selected and never shows children. Its click goes to
                    // onAllInCategoryClick rather than onCategoryClick, so the parent itself can
                    // be chosen.
                    ChildCategoryItem(
                            title = stringResource(StringRes.filter_all_in, state.parentCategory.name),
                            isHeader = true,
                            subtitle = state.parentCategory.adsCount.format(),
                            hasChildren = false,
                            isSelected = false,
                            image = { state.parentCategory.image },
                            onClick = { onAllInCategoryClick() }
                    )

                    // The divider is indented 78dp when the row has an image and starts at 0
                    // otherwise; rows without an image use a full-width line.
                    StripeIndicator(startIndent = (if (state.parentCategory.image != null) 78 else 0).dp)
                }
            }
            // No key is given, so list items are identified by position in state.categories.
            items(state.categories) { item ->
                val isSelected by remember(state.selectedCategoryIds, item.categoryId) { derivedStateOf { state.selectedCategoryIds.contains(item.categoryId) } }
                ChildCategoryItem(
                        title = item.name,
                        isHeader = false,
                        subtitle = item.adsCount.format(),
                        hasChildren = item.hasChildren,
                        isSelected = isSelected,
                        image = { item.image },
                        onClick = { onCategoryClick(item) }
                )
                // Same indent rule as the header divider: 78dp with an image, 0 without.
                StripeIndicator(startIndent = (if (item.image != null) 78 else 0).dp)
            }
        }
    }
}
