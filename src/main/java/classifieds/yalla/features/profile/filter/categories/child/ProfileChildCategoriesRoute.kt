/*
 * Wires the child-category view model to its screen. State is collected from the view model and
 * passed down, and each user action calls the matching view-model handler. System back also goes
 * to onBackPressed. One-off effects emitted by the view model become navigator calls.
 */
package classifieds.yalla.features.profile.filter.categories.child

import androidx.activity.compose.BackHandler
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import classifieds.yalla.shared.presentation.viewmodel.composableEffect
import classifieds.yalla.shared.presentation.viewmodel.composableState

@Composable
fun ProfileChildCategoriesRoute(
    viewModel: ProfileChildCategoriesViewModel,
    navigator: ProfileChildCategoriesNavigator,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    val state by viewModel.composableState()

    ProfileChildCategoriesScreen(
        scaffoldState,
        state,
        { viewModel.onBackPressed() },
        { viewModel.onCategoryClick(it) },
        { viewModel.onAllInCategoryClick() },
        { viewModel.onSearchTextChanged(it) },
        { viewModel.onClearClick() }
    )

    // Routes the system back gesture through the view model, so it decides between navigating back
    // and closing, the same as the on-screen back action.
    BackHandler {
        viewModel.onBackPressed()
    }

    RenderEffect(viewModel, navigator)
}

@Composable
private fun RenderEffect(
    viewModel: ProfileChildCategoriesViewModel,
    navigator: ProfileChildCategoriesNavigator
) {
    // Effects are handled once each and not kept as state, so navigation is not repeated when the
    // screen recomposes.
    viewModel.composableEffect { effect ->
        effect.run {
            when (this) {
                is ProfileChildCategoriesEffect.NavigateToChildCategories -> {
                    navigator.navigateToChildCategories(
                        preSelectedCategoriesTree,
                        selectedCategoriesTree,
                        category,
                        filter,
                        analyticsScreen,
                        extra,
                        feedName
                    )
                }
                ProfileChildCategoriesEffect.NavigateBack -> navigator.navigateBack()
                ProfileChildCategoriesEffect.Close -> navigator.close()
            }
        }
    }
}
