/*
 * Connects the top-categories screen to its view model and to navigation. The route reads the view
 * model's state and hands it to TopCategoriesScreen along with callbacks that forward user actions
 * to the view model. RenderEffect handles the view model's one-shot CategoriesEffect values and
 * turns each into a CategoriesNavigator call.
 */
package classifieds.yalla.features.category.presentation.top

import androidx.activity.compose.BackHandler
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.shared.presentation.viewmodel.composableEffect
import classifieds.yalla.shared.presentation.viewmodel.composableState

@Composable
fun TopCategoriesRoute(
    viewModel: TopCategoriesViewModel,
    navigator: CategoriesNavigator,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    val state by viewModel.composableState()
    TopCategoriesScreen(
        scaffoldState = scaffoldState,
        state = state,
        onBackPressed = viewModel::onBackPressed,
        onCategoryClick = { category: CategoryModel -> viewModel.onCategoryClick(category) },
        onBusinessCategoryClick = viewModel::onBusinessCategoryClick,
        onRetryPressed = viewModel::onRetryPressed
    )
    // System back goes to the same view model handler as the on-screen back action, so both are
    // handled the same way by the view model.
    BackHandler { viewModel.onBackPressed() }
    RenderEffect(viewModel, navigator)
}

@Composable
private fun RenderEffect(vm: TopCategoriesViewModel, navigator: CategoriesNavigator) {
    vm.composableEffect {
        when (it) {
            CategoriesEffect.Back -> navigator.navigateBack()
            CategoriesEffect.Home -> navigator.navigateHome()
            is CategoriesEffect.OpenLink -> navigator.openLink(it.url)
            is CategoriesEffect.Search -> {
                // Arguments are passed by position, so their order must match goSearch's parameter
                // order. Only the category's id is forwarded, not the whole model.
                navigator.goSearch(
                    it.query,
                    it.category.categoryId,
                    it.hasBusinessProfile,
                    it.businessCount,
                    it.sortBy,
                    it.filters,
                    it.source,
                    it.service,
                    it.referrer,
                    it.extras
                )
            }
            is CategoriesEffect.OpenBusinessProfiles -> {
                navigator.openBusinessProfiles(it.businessCount, it.categoryId)
            }
            is CategoriesEffect.OpenMap -> {
                navigator.openMap(it.latitude, it.longitude)
            }
        }
    }
}
