/*
 * Previews TopCategoriesScreen in an error case, using the same loaded sample data and selection
 * as TopCategoriesLambda3 plus an ErrorUiState that sets showUnknownErrorMessage, with onRetry
 * left empty.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.CategoryModelSamples
import common.model.ErrorUiState

@Suppress("ktlint")
internal object TopCategoriesLambda7 {
  @JvmStatic
  @Composable
  internal fun Content() {
    val sampleCategories = CategoryModelSamples.sampleCategories()

    val scaffoldState = rememberScaffoldState()

    val state = TopCategoriesState(
      categories = sampleCategories,
      selectedCategoriesTree = listOf(sampleCategories[1].categoryId),
      businessProfilesCount = 10,
    )

    // Categories stay populated here, so the error flag arrives alongside visible data rather than
    // an empty list, and sampleCategories[1] still needs at least two samples.
    TopCategoriesScreen(
      scaffoldState = scaffoldState,
      state = state,
      errorUiState = ErrorUiState(
        showUnknownErrorMessage = true,
      ),
      onNavigationBackButtonClick = {},
      onCategoryClick = { },
      onBusinessCategoryClick = {},
      onRetry = {},
    )
  }
}
