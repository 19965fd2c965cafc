/*
 * Previews TopCategoriesScreen with an empty category list and no selection, leaving the screen's
 * business-profile and error arguments at the defaults it declares.
 */
package classifieds.yalla.categories_presentation.ui.controller.top

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.categories_presentation.model.CategoryModel

@Suppress("ktlint")
internal object TopCategoriesLambda9 {
  @JvmStatic
  @Composable
  internal fun Content() {
    val scaffoldState = rememberScaffoldState()

    val state = TopCategoriesState(
      categories = emptyList<CategoryModel>(),
      selectedCategoriesTree = emptyList(),
      businessProfilesCount = 10,
    )

    // Differs from TopCategoriesLambda5 only by omitting isBusinessProfileAvailable, and
    // businessProfilesCount of ten is still set in the state.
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
