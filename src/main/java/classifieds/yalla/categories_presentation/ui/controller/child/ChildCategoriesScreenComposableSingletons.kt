/*
 * Defines preview composables for the child categories screen in three variants: the sample
 * category with its child categories, empty lists, and empty lists with a visible search bar. Each
 * surface lambda wraps its matching scaffold lambda in the design-system Surface, so each pair
 * shows the same screen setup. Every variant builds state from the same sample model, uses its
 * name as the title, stays enabled with an empty query, and passes no-op callbacks. A separate
 * lambda draws the thin back-arrow icon.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import androidx.compose.material.Icon
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import classifieds.yalla.categories_presentation.model.CategoryPreviewData
import classifieds.yalla.design_system.design.compose.Surface
import drawables.DrawableIds
import searchbar.SearchBarConfig

// Shared composable lambdas for the child categories screen and its previews.
object ChildCategoriesScreenComposableSingletons {
    /**
     * The nested lambda is only read when this one runs, so it can refer to a property declared
     * below it.
     */
    val surfaceWithoutListsLambda = composableLambdaInstance(-1773603678, false) @Composable {
        // The stored lambda is passed on as the surface content itself.
        Surface(content = scaffoldWithoutListsLambda as @Composable () -> Unit)
    }
    val scaffoldWithoutListsLambda = composableLambdaInstance(-1593117986, false) @Composable {
        // This variant passes empty child and search-result lists and leaves searchBar at its
        // default.
        val model = CategoryPreviewData.model()
        ChildCategoriesScreen(
            rememberScaffoldState(),
            ChildCategoriesState(model, listOf(), searchResults = listOf(), title = model.name, isEnabled = true, searchQuery = ""),
            onBackClick = {},
            onCategoryClick = {},
            onQueryChange = {},
        ) {}
    }

    val emptyScaffoldLambda = composableLambdaInstance(946548609, false) @Composable {
        val model = CategoryPreviewData.model()
        ChildCategoriesScreen(
            rememberScaffoldState(),
            ChildCategoriesState(model, listOf(), searchResults = listOf(), title = model.name, isEnabled = true, searchQuery = ""),
            onBackClick = {},
            onCategoryClick = {},
            onQueryChange = {},
            searchBar = SearchBarConfig(isVisible = true)
        ) {}
    }

    val emptySurfaceLambda = composableLambdaInstance(-701509563, false) @Composable {
        Surface(content = emptyScaffoldLambda as @Composable () -> Unit)
    }

    val backIconLambda = composableLambdaInstance(345671288, false) @Composable {
        // With a null description, accessibility services treat the icon as decorative and skip
        // it.
        Icon(painter = painterResource(id = DrawableIds.ic_back_arrow_thin), contentDescription = null)
    }

    val scaffoldLambda = composableLambdaInstance(1961761192, false) @Composable {
        val model = CategoryPreviewData.model()
        // Only this variant fills the second state argument, using
        // CategoryPreviewData.categories(), while search results stay empty.
        ChildCategoriesScreen(
            rememberScaffoldState(),
            ChildCategoriesState(
                model,
                CategoryPreviewData.categories(),
                searchResults = listOf(),
                title = model.name,
                isEnabled = true,
                searchQuery = ""
            ),
            onBackClick = {},
            onCategoryClick = {},
            onQueryChange = {},
        ) {}
    }

    val surfaceLambda = composableLambdaInstance(313703020, false) @Composable {
        Surface(content = scaffoldLambda as @Composable () -> Unit)
    }
}
