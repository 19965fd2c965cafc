/*
 * Previews TopCategoriesScreen in its loaded form: sample categories, one selected, and a business
 * profile count of ten, with every callback a no-op so nothing navigates or retries.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.CategoryModelSamples

@Suppress("ktlint")
internal object TopCategoriesLambda3 {
  @JvmStatic
  @Composable
  internal fun Content() {
    val sampleCategories = CategoryModelSamples.sampleCategories()

    val scaffoldState = rememberScaffoldState()

    // Indexing sampleCategories[1] needs at least two samples; with fewer, this preview throws
    // IndexOutOfBoundsException before anything renders.
    val state = TopCategoriesState(
      categories = sampleCategories,
      selectedCategoriesTree = listOf(sampleCategories[1].categoryId),
      businessProfilesCount = 10,
    )

    TopCategoriesScreen(
      scaffoldState = scaffoldState,
      state = state,
      onNavigationBackButtonClick = {},
      onCategoryClick = { },
      onBusinessCategoryClick = {},
      onRetry = {},
    )
  }
}
