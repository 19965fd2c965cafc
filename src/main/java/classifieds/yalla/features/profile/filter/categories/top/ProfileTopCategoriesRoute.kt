/*
 * Connects the view model to the Compose screen. The current state goes to the screen together
 * with the back, category-click and clear-click handlers, and the system back button calls
 * onBackPressed as well. Effects from the view model become navigator calls.
 */
package classifieds.yalla.features.profile.filter.categories.top

import androidx.activity.compose.BackHandler
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import classifieds.yalla.shared.presentation.viewmodel.composableEffect
import classifieds.yalla.shared.presentation.viewmodel.composableState

@Composable
fun ProfileTopCategoriesRoute(
    viewModel: ProfileTopCategoriesViewModel,
    navigator: ProfileTopCategoriesNavigator,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    ProfileTopCategoriesScreen(
        scaffoldState,
        readState(viewModel.composableState()),
        viewModel::onBackPressed,
        viewModel::onCategoryClick,
        viewModel::onClearClick
    )
    BackHandler {
        viewModel.onBackPressed()
    }
    viewModel.RenderEffect(navigator)
}

/**
 * Reading value inside composition makes the route recompose whenever the state changes.
 */
private fun readState(state: State<ProfileTopCategoriesState>): ProfileTopCategoriesState = state.value

@Composable
private fun ProfileTopCategoriesViewModel.RenderEffect(
    navigator: ProfileTopCategoriesNavigator,
) {
    composableEffect {
        when {
            // Close and Back are compared by equality, while OpenCategories is matched by type to
            // reach its data. Any other effect is ignored.
            it == ProfileTopCategoriesEffect.Close -> navigator.close()
            it == ProfileTopCategoriesEffect.Back -> navigator.back()
            it is ProfileTopCategoriesEffect.OpenCategories -> navigator.openCategories(
                it.category,
                it.categoriesTree,
                it.preSelectedCategoriesTree,
                it.analyticsScreen,
                it.filter,
                it.extra,
                it.feedName
            )
        }
    }
}
