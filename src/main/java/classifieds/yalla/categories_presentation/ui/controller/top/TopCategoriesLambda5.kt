/*
 * Previews TopCategoriesScreen with no categories and nothing selected, while the screen is told
 * directly that business profiles are available.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.CategoryModel

@Suppress("ktlint")
internal object TopCategoriesLambda5 {
  @JvmStatic
  @Composable
  internal fun Content() {
    val scaffoldState = rememberScaffoldState()

    val state = TopCategoriesState(
      categories = emptyList<CategoryModel>(),
      selectedCategoriesTree = emptyList(),
      businessProfilesCount = 10,
    )

    // isBusinessProfileAvailable is passed to the screen as its own argument while the state's
    // copy stays at its default false; TopCategoriesLambda9 is the same preview without that
    // argument.
    TopCategoriesScreen(
      scaffoldState = scaffoldState,
      state = state,
      isBusinessProfileAvailable = true,
      onNavigationBackButtonClick = {},
      onCategoryClick = { },
      onBusinessCategoryClick = {},
      onRetry = {},
    )

  }
}
