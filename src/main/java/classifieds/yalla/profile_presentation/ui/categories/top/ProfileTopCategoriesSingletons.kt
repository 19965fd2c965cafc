/*
 * Holds the category screen's small composable pieces and its preview setups as lambdas in an
 * object, so each lambda is built once when the object is first used and that same instance is
 * reused afterwards. Each preview lambda renders ProfileTopCategoriesScreen with sample or empty
 * data and no-op callbacks. Each surface lambda wraps the matching preview in SurfaceLayout.
 */
package classifieds.yalla.profile_presentation.ui.categories.top

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.CategoryModelSamples
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import common.model.ErrorUiState
import app.resources2.DrawableIds
import localization.localizedString
import androidx.compose.ui.res.painterResource as drawablePainter
import com.lalafo.R.string as StringIds

internal object ProfileTopCategoriesSingletons {

    val categoriesTitle: @Composable () -> Unit = {
        Text(text = localizedString(StringIds.categories))
    }

    /**
     * A null contentDescription gives the icon no text for accessibility services.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(painter = drawablePainter(DrawableIds.ic_close_steel), contentDescription = null)
    }

    val clearAllText: @Composable () -> Unit = {
        Text(text = localizedString(StringIds.all_clear))
    }

    /**
     * categories[1] requires the sample list to hold at least two entries, or indexing throws; the
     * second category's id is passed as the only selected id.
     */
    val filledScreenPreview: @Composable () -> Unit = {
        val categories = CategoryModelSamples.sampleCategories()

        val scaffoldState = rememberScaffoldState()

        ProfileTopCategoriesScreen(scaffoldState = scaffoldState, state = ProfileTopCategoriesState(categories, listOf(categories[1].categoryId), true, true), onNavigationBackButtonClick = {}, onClearClick = {}, onCategoryClick = {}, clickOnRetry = {})
    }

    val filledScreenSurface: @Composable () -> Unit = {
        SurfaceLayout(content = filledScreenPreview)
    }

    /**
     * Pairs empty category and selection lists with isLoading set to true, showing the loading
     * appearance over empty data.
     */
    val checkableEmptyScreenPreview: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()

        ProfileTopCategoriesScreen(scaffoldState = scaffoldState, state = ProfileTopCategoriesState(listOf(), listOf()), isLoading = true, onNavigationBackButtonClick = {}, onClearClick = {}, onCategoryClick = {}, clickOnRetry = {})
    }

    val checkableEmptyScreenSurface: @Composable () -> Unit = {
        SurfaceLayout(content = checkableEmptyScreenPreview)
    }

    /**
     * Uses the same sample data as the filled preview but the two-argument state, plus
     * ErrorUiState(true) so the screen renders its error case.
     */
    val errorScreenPreview: @Composable () -> Unit = {
        val categories = CategoryModelSamples.sampleCategories()

        val scaffoldState = rememberScaffoldState()

        ProfileTopCategoriesScreen(scaffoldState = scaffoldState, state = ProfileTopCategoriesState(categories, listOf(categories[1].categoryId)), errorUiState = ErrorUiState(true), onNavigationBackButtonClick = {}, onClearClick = {}, onCategoryClick = {}, clickOnRetry = {})
    }

    val errorScreenSurface: @Composable () -> Unit = {
        SurfaceLayout(content = errorScreenPreview)
    }

    /**
     * Both lists are empty and both trailing flags are false, with no loading or error arguments
     * passed.
     */
    val emptyScreenPreview: @Composable () -> Unit = {
        val scaffoldState = rememberScaffoldState()

        ProfileTopCategoriesScreen(scaffoldState = scaffoldState, state = ProfileTopCategoriesState(listOf(), listOf(), false, false), onNavigationBackButtonClick = {}, onClearClick = {}, onCategoryClick = {}, clickOnRetry = {})
    }

    val emptyScreenSurface: @Composable () -> Unit = {
        SurfaceLayout(content = emptyScreenPreview)
    }
}
