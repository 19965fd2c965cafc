/*
 * Holds fixed composable lambdas for the top categories screen: a toolbar title, a close icon, and
 * four screen states, each paired with a lambda that renders it inside the design-system Surface.
 * The filled states build their UI state from previewCategories() and select categories[1], so
 * that list needs at least two entries. The four states differ only in their data (filled or
 * empty), the isFromSearch flag and a multi-select SelectionConfig.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import classifieds.yalla.categories_presentation.model.previewCategories
import classifieds.yalla.design_system.design.compose.Surface
import selection.SelectionConfig

// Composable lambdas shared by the top categories screen and its previews.
object `ComposableSingletons$TopCategoriesScreenKt` {

    // Toolbar title.
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(com.lalafo.R.string.categories))
    }

    // Close icon of the toolbar.
    val lambda2: @Composable () -> Unit = {
        Icon(painterResource(com.lalafo.R.drawable.ic_close_steel), null)
    }

    // Screen with categories and the second one selected.
    val lambda3: @Composable () -> Unit = {
        val categories = previewCategories()
        TopCategoriesScreen(
            rememberScaffoldState(),
            TopCategoriesUiState(categories, listOf(categories[1].categoryId), 10),
            onCloseClick = {},
            onCategorySelected = {},
            onRetry = {},
            onErrorAction = {},
        )
    }

    /**
     * Wraps the filled screen from lambda3 in Surface; lambda3 is read only when this lambda runs,
     * not when the object is created.
     */
    val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }

    // Empty screen opened from search.
    val lambda5: @Composable () -> Unit = {
        TopCategoriesScreen(
            rememberScaffoldState(),
            TopCategoriesUiState(emptyList(), emptyList(), 10),
            isFromSearch = true,
            onCloseClick = {},
            onCategorySelected = {},
            onRetry = {},
            onErrorAction = {},
        )
    }

    /**
     * Surface wrapper for lambda5, whose content differs from lambda9 only by passing isFromSearch
     * as true.
     */
    val lambda6: @Composable () -> Unit = {
        Surface(content = lambda5)
    }

    // Screen with a selection config.
    val lambda7: @Composable () -> Unit = {
        val categories = previewCategories()
        TopCategoriesScreen(
            rememberScaffoldState(),
            TopCategoriesUiState(categories, listOf(categories[1].categoryId), 10),
            selectionConfig = SelectionConfig(multiSelect = true),
            onCloseClick = {},
            onCategorySelected = {},
            onRetry = {},
            onErrorAction = {},
        )
    }

    /**
     * Surface wrapper for lambda7, which repeats lambda3's categories and selection but adds a
     * multi-select SelectionConfig.
     */
    val lambda8: @Composable () -> Unit = {
        Surface(content = lambda7)
    }

    // Empty screen.
    val lambda9: @Composable () -> Unit = {
        TopCategoriesScreen(
            rememberScaffoldState(),
            TopCategoriesUiState(emptyList(), emptyList(), 10),
            onCloseClick = {},
            onCategorySelected = {},
            onRetry = {},
            onErrorAction = {},
        )
    }

    /**
     * Surface wrapper for lambda9, the empty state built without isFromSearch or a selection
     * config.
     */
    val lambda10: @Composable () -> Unit = {
        Surface(content = lambda9)
    }
}
