/*
 * Builds the loyalty club screen from the controller's view model, collecting its loading and
 * error flows and choosing among the body, a loading indicator and an error overlay inside a
 * scaffold with a pinned top app bar. One scroll state is shared by the body, title, navigation
 * icon and actions, so all of them react to the same offset. The app bar's scroll behavior is
 * wired into the scaffold through nested scroll, which lets it change color as the content
 * scrolls.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.SetSystemUiColor
import classifieds.yalla.presentation_base.widget.defaultAnimatedVisibility
import classifieds.yalla.shared.compose.widgets.loadingUI

internal class ClubScreenContent(
    private val controller: LoyaltyClubController
) {

    @Composable
    fun render() {
        // Holds the scroll offset in pixels. It is 0 at the top, which the status bar color check
        // relies on.
        val listState = rememberScrollState()
        // A pinned behavior keeps the bar in place but still tracks the scrolled state, which
        // switches it to its scrolled container color.
        val appBarState = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())

        // collectAsState recomposes render on each new emission from these flows.
        val isLoading by controller.viewModel.isLoading().collectAsState()
        val errorState by controller.viewModel.getErrorState().collectAsState()

        // The status bar takes the scrolled app bar color once the content has been scrolled
        SetSystemUiColor(
            color = if (listState.value <= 0) Color.b.e() else AppTheme.colors.topBarScrolled,
            darkIcon = AppTheme.colors.statusBar.darkIcons
        )

        Scaffold(modifier = Modifier.nestedScroll(appBarState.nestedScrollConnection)) { paddings ->
            val contentModifier = Modifier.padding(bottom = paddings.a())

            // The body shows only when nothing is loading and neither error flag is set. For
            // example, isLoading false with a network error hides it.
            defaultAnimatedVisibility(
                isVisible = (isLoading || errorState.isShowNetworkErrorMessage || errorState.isShowUnknownErrorMessage).not(),
                modifier = Modifier
                    .b()
                    .padding(bottom = paddings.a())
            ) {
                ClubBodyContent(controller, listState, errorState).drawBody()
            }

            loadingUI(isLoading)

            // This condition is the error half of the body's condition. While an error is set, the
            // overlay replaces the body. While loading with no error, neither is shown and only
            // loadingUI reflects state.
            defaultAnimatedVisibility(
                isVisible = errorState.isShowNetworkErrorMessage || errorState.isShowUnknownErrorMessage,
                modifier = contentModifier
            ) {
                ClubOverlay(controller, errorState)
            }

            // The container colors match the status bar choice above, so the bar and the status
            // bar take the scrolled color together.
            TopAppBar(
                title = { TitleContent(listState).drawTitle() },
                navigationIcon = { ClubNavigationIcon(controller, listState) },
                actions = { ClubActions(controller, listState) },
                topAppBarColors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.b.e(),
                    scrolledContainerColor = AppTheme.colors.topBarScrolled
                ),
                scrollBehavior = appBarState
            )
        }
    }

}
