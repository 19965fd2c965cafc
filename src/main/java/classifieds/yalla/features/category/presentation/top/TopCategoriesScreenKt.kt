/*
 * Shows a scrollable list of top-level categories inside a scaffold whose app bar has a back
 * button, all driven by a CategoriesState the caller passes in. ScreenContent gets the state's
 * status, a loading flag derived from it, and onRetry as its click action, and wraps the list.
 * Each category row reads its selection, ad count and theme colour from the state, and an optional
 * business row is added after them. Every user action goes out through the callbacks, and the
 * screen keeps no state of its own beyond remembered derived values.
 */
package classifieds.yalla.features.category.presentation.top

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.category.shared.models.formatAdsCount
import classifieds.yalla.features.category.shared.top.component.TopCategories
import classifieds.yalla.shared.compose.widgets.SystemBarsColors
import classifieds.yalla.shared.presentation.compose.component.ScreenContent
import classifieds.yalla.shared.presentation.compose.component.isLoading
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

/**
 * scaffoldState defaults to a remembered instance, so callers pass their own only when they need
 * to drive the scaffold from outside.
 */
@Composable
fun TopCategoriesScreen(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    state: CategoriesState,
    onNavigationBackButtonClick: () -> Unit,
    onCategoryClick: (CategoryModel) -> Unit,
    onBusinessCategoryClick: () -> Unit,
    onRetry: () -> Unit,
) {
    SystemBarsColors()
    Scaffold(
        modifier = WindowInsetsPadding_androidKt.b(WindowInsetsPadding_androidKt.c(Modifier)),
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { Text(text = localizedString(StringRes.categories)) },
                navigationIcon = {
                    IconButton(onClick = onNavigationBackButtonClick) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        }
    ) {
        ScreenContent(
            status = state.status,
            isLoading = isLoading(state.status),
            onClick = onRetry
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // No key is given, so rows are tracked by position in state.categories.
                items(state.categories) { category ->
                    val isSelected by remember(state.selectedIds, category.categoryId) {
                        // Keyed on both selectedIds and categoryId, so the check is rebuilt when
                        // either changes; with selectedIds containing 3, only the row whose
                        // categoryId is 3 shows as selected.
                        derivedStateOf { state.selectedIds.contains(category.categoryId) }
                    }
                    val adsCount by remember(category.adsCount) {
                        // Formatting runs again only when this category's adsCount changes.
                        derivedStateOf { formatAdsCount(category.adsCount) }
                    }
                    // Picks colorDark under the dark system theme and color otherwise, and is
                    // evaluated again when the theme changes.
                    val color = if (isSystemInDarkTheme()) category.colorDark else category.color
                    // colorRes is null here, so the row's colour comes from the model value chosen
                    // above.
                    TopCategories(
                        title = category.name,
                        subTitle = adsCount,
                        colorRes = null,
                        color = color,
                        withNavigation = category.hasChildren,
                        isSelected = isSelected,
                        onClick = { onCategoryClick(category) },
                        image = { category.image }
                    )
                }
                // The business row is added after every category, and only when the state's flag
                // is set.
                if (state.showBusinessCategories) {
                    item {
                        val title = localizedString(StringRes.loyalty_businesses)
                        // Unlike the category rows, this value is not remembered and is recomputed
                        // on each composition.
                        val subTitle = formatAdsCount(state.businessAdsCount)
                        // Navigation shows only when businessAdsCount is above zero, so a count of
                        // 0 gives a row without it.
                        TopCategories(
                            title = title,
                            subTitle = subTitle,
                            colorRes = ColorRes.themed_category_5_color,
                            isSelected = false,
                            withNavigation = state.businessAdsCount > 0,
                            onClick = onBusinessCategoryClick,
                            image = { DrawableRes.temp_business_profiles }
                        )
                    }
                }
            }
        }
    }
}
