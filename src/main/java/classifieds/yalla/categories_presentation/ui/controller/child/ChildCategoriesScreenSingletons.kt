/*
 * Builds fixed preview content for the child categories screen. Each top-level lambda forwards to
 * the render method of one nested object, and the surface objects wrap a scaffold lambda in
 * SurfaceLayout, so lambda3, lambda5 and lambda7 show lambda2, lambda4 and lambda6 inside a
 * surface. All three screen states start from the same sample iPhone category: one with a filled
 * list, one with an empty list and an error flag, and one with an empty list and no error
 * argument. Every callback is an empty lambda, so the rendered screens ignore input.
 */
package classifieds.yalla.categories_presentation.ui.controller.child

import androidx.compose.material.Icon
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import classifieds.yalla.categories_presentation.model.CategoryModelSamples
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import common.model.ErrorUiState

/**
 * Shared composable lambdas used by the child categories screen and its previews.
 */
object ChildCategoriesScreenSingletons {

    // Back-arrow navigation icon
    val lambda1: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.BackArrowIconComposable.render()
    }

    // Screen with sample categories
    val lambda2: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.ChildCategoriesScaffoldComposable.render()
    }

    // Surface wrapping lambda2
    val lambda3: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.SurfaceComposable.render()
    }

    // Screen without categories, showing an error state
    val lambda4: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.EmptyScaffoldComposable.render()
    }

    // Surface wrapping lambda4
    val lambda5: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.EmptySurfaceComposable.render()
    }

    // Screen without categories
    val lambda6: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.LoadingScaffoldComposable.render()
    }

    // Surface wrapping lambda6
    val lambda7: @Composable () -> Unit = @Composable {
        ChildCategoriesScreenSingletons.LoadingSurfaceComposable.render()
    }

    object BackArrowIconComposable {
        @Composable
        fun render() {
            // A null contentDescription marks the icon as decorative, so accessibility services do
            // not announce it.
            Icon(
                painter = painterResource(
                    DrawableIds.ic_back_arrow_thin
                ),
                contentDescription = null,
            )
        }

    }

    object ChildCategoriesScaffoldComposable {
        @Composable
        fun render() {
            // One sample category supplies both currentCategory and title, so the title always
            // matches the category whose children are listed.
            val model = CategoryModelSamples.iphoneCategory()
            // The search query and the search results are both empty, so only the sample child
            // categories are given to the screen.
            val param_state = ChildCategoriesState(
                currentCategory = model,
                categories = CategoryModelSamples.sampleCategories(),
                categoriesSearched = emptyList(),
                title = model.name,
                showHeader = true,
                searchCategoryName = "",
            )
            // rememberScaffoldState keeps the same scaffold state across recompositions of this
            // render call; the four empty callbacks make back presses, clicks and search edits do
            // nothing.
            ChildCategoriesScreen(
                scaffoldState = rememberScaffoldState(),
                state = param_state,
                onBackAction = { },
                onCategoryClicked = { },
                onSearchInputChanged = { },
                onClearSearch = { },
            )
        }

    }

    object SurfaceComposable {
        @Composable
        fun render() {
            // lambda2 is read only when render runs, so this object's creation does not depend on
            // the order in which the outer object's properties are initialised.
            SurfaceLayout(
                content = ChildCategoriesScreenSingletons.lambda2,
            )
        }

    }

    object EmptyScaffoldComposable {
        @Composable
        fun render() {
            val model = CategoryModelSamples.iphoneCategory()
            // The state matches the filled screen except that categories is empty.
            val param_state = ChildCategoriesState(
                currentCategory = model,
                categories = emptyList(),
                categoriesSearched = emptyList(),
                title = model.name,
                showHeader = true,
                searchCategoryName = "",
            )
            // Unlike the other two screens, this one passes an ErrorUiState whose error flag is
            // true, paired with the empty list above.
            ChildCategoriesScreen(
                scaffoldState = rememberScaffoldState(),
                state = param_state,
                errorState = ErrorUiState(
                    error = true,
                ),
                onBackAction = { },
                onCategoryClicked = { },
                onSearchInputChanged = { },
                onClearSearch = { },
            )
        }

    }

    object EmptySurfaceComposable {
        @Composable
        fun render() {
            SurfaceLayout(
                content = ChildCategoriesScreenSingletons.lambda4,
            )
        }

    }

    object LoadingScaffoldComposable {
        @Composable
        fun render() {
            val model = CategoryModelSamples.iphoneCategory()
            // This state is identical to the one in EmptyScaffoldComposable.
            val param_state = ChildCategoriesState(
                currentCategory = model,
                categories = emptyList(),
                categoriesSearched = emptyList(),
                title = model.name,
                showHeader = true,
                searchCategoryName = "",
            )
            // No errorState is passed here, so ChildCategoriesScreen uses its own default for that
            // parameter; that omission is the only difference from the error screen.
            ChildCategoriesScreen(
                scaffoldState = rememberScaffoldState(),
                state = param_state,
                onBackAction = { },
                onCategoryClicked = { },
                onSearchInputChanged = { },
                onClearSearch = { },
            )
        }

    }

    object LoadingSurfaceComposable {
        @Composable
        fun render() {
            // Wraps lambda6, the empty screen without an error argument, so lambda7 shows
            // LoadingScaffoldComposable inside the design-system surface.
            SurfaceLayout(
                content = ChildCategoriesScreenSingletons.lambda6,
            )
        }

    }
}
