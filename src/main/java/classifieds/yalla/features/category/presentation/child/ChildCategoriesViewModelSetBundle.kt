/*
 * Folds the whole ChildCategoriesBundle into ChildCategoriesViewModel.State in one reduce, so
 * subscribers see every bundle value arrive together rather than one field at a time.
 */
package classifieds.yalla.features.category.presentation.child

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

// Runs inside the view model's setBundle intent and copies the bundle into the state.
internal suspend fun SimpleSyntax<ChildCategoriesViewModel.State, ChildCategoriesMessage>.setBundle(bundle: ChildCategoriesBundle) {
  // State fields not set here keep their current values through copy. fromExtra becomes "" when
  // extra is null or isImei() returns null, so it is never null.
  reduce {
    state.copy(
      analyticsScreen = bundle.analyticsScreen,
      fromFilter = bundle.fromFilter,
      fromFilterParam = bundle.fromFilterParam,
      fromMain = bundle.fromMain,
      fromSearch = bundle.fromSearch,
      forSelection = bundle.forSelection,
      fromBottomTab = bundle.fromBottomTab,
      fromWantBuy = bundle.fromWantBuy,
      categoryId = bundle.categoryId,
      categoryLevel = bundle.categoryLevel,
      existingAdId = bundle.existingAdId,
      selectedCategories = bundle.selectedCategories,
      fromExtra = bundle.extra?.isImei()?.value ?: "",
    )
  }
}
