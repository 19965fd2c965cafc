/*
 * Connects the child-categories screen to its view model. It draws the screen from the view
 * model's state and sends user actions to the view model's handlers. It then turns each effect the
 * view model emits into one navigator call. The system back press and the on-screen back both go
 * to the same handler.
 */
package classifieds.yalla.features.category.presentation.child

import androidx.activity.compose.BackHandler
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import classifieds.yalla.shared.presentation.viewmodel.composableEffect
import classifieds.yalla.shared.presentation.viewmodel.composableState

@Composable
fun ChildCategoriesRoute(
    viewModel: ChildCategoriesViewModel,
    navigator: ChildCategoriesNavigator,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    // The state is read at each composition of this route. The search action goes to
    // onAllInCategoryClick, not to a separate search handler.
    ChildCategoriesScreen(
        scaffoldState = scaffoldState,
        state = composableState(viewModel).value,
        onBack = viewModel::onBackPressed,
        onCategoryClicked = viewModel::onCategoryClick,
        onSearchQueryChanged = viewModel::onSearchTextChanged,
        onSearchClicked = viewModel::onAllInCategoryClick
    )
    // The system back press goes through onBackPressed, so it behaves the same as the on-screen
    // back.
    BackHandler {
        viewModel.onBackPressed()
    }
    viewModel.RenderEffect(navigator)
}

@Composable
private fun ChildCategoriesViewModel.RenderEffect(navigator: ChildCategoriesNavigator) {
    composableEffect { effect ->
        when (effect) {
            ChildCategoriesEffect.Back -> navigator.goBack()
            ChildCategoriesEffect.Close -> navigator.close()
            is ChildCategoriesEffect.ShowMessage -> navigator.showMessage(effect.message)
            is ChildCategoriesEffect.OpenSearch -> {
                // The arguments are positional, so their order must match openSearch's parameter
                // order.
                navigator.openSearch(
                    effect.searchQuery,
                    effect.request,
                    effect.category,
                    effect.tags,
                    effect.titles,
                    effect.searchArea,
                    effect.parameters,
                    effect.searchAreaData,
                    effect.fromDeepLink,
                    effect.isAutoSearch
                )
            }
            is ChildCategoriesEffect.OpenCategory -> {
                navigator.openCategory(
                    effect.clickedCategory,
                    effect.allCategories
                )
            }
            is ChildCategoriesEffect.OpenChildCategory -> {
                // This effect's field is allCategory, while OpenCategory uses allCategories.
                navigator.openChildCategory(
                    effect.clickedCategory,
                    effect.allCategory
                )
            }
        }
    }
}
