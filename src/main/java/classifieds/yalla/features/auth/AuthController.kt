/*
 * Shows an authentication screen with login and sign-up tabs in a Compose view, using one screen
 * view model and one view model per tab. onCreateView builds a themed scaffold with a collapsing
 * top bar and draws ContentUI beneath it. ContentUI takes its starting tab from the screen view
 * model's state and drives a pager from the tab strip. Each page change hides the keyboard and is
 * reported back through selectTab. setupViewModel runs the base setup and then gives the same
 * bundle to all three view models.
 */
package classifieds.yalla.features.auth

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import classifieds.yalla.features.auth.login.LoginTab
import classifieds.yalla.features.auth.login.LoginTabViewModel
import classifieds.yalla.features.auth.register.SignUpTab
import classifieds.yalla.features.auth.register.SignUpTabViewModel
import classifieds.yalla.shared.compose.widgets.TabsWidget
import classifieds.yalla.shared.compose.widgets.ToolbarIconButton
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import resources.stringResource
import tabs.ComposeTab
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The bundle and all three view models are passed to the base class, and the same bundle is later
 * given to each view model in setupViewModel.
 */
class AuthController(
    private val viewModel: AuthViewModel,
    private val signUpViewModel: SignUpTabViewModel,
    private val loginViewModel: LoginTabViewModel,
    private val bundle: AuthBundle
) : ViewModelController(bundle, viewModel, signUpViewModel, loginViewModel) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ContentUI(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tab order must match the branches in the pager below: index 0 is login and index
            // 1 is sign-up. A new tab needs both a title here and a matching branch.
            val tabs = listOf(
                ComposeTab(
                    title = stringResource(resource = StringResources.log_in),
                ),
                ComposeTab(
                    title = stringResource(resource = StringResources.sign_up),
                )
            )
            val coroutineScope = rememberCoroutineScope()
            // The pager reads this value only when its state is first created. Later emissions
            // from viewModel.state do not move an existing pager.
            val initialPage by viewModel.state.collectAsState()
            val pagerState = rememberPagerState(
                initialPage = initialPage,
                pageCount = { tabs.size })

            // The tab strip and the pager share pagerState, so tapping a tab and swiping both
            // change the same current page.
            TabsWidget(coroutineScope, pagerState, tabs)
            // Pages are keyed by their index. Any index other than 0 or 1 matches no branch and
            // draws nothing.
            HorizontalPager(
                state = pagerState, key = { page -> page }
            ) { page ->
                when (page) {
                    0 -> LoginTab(loginViewModel)
                    1 -> SignUpTab(signUpViewModel)
                }
            }

            val keyboardController = LocalSoftwareKeyboardController.current

            // Keyed on pagerState, so the collector restarts only if a new pager state object is
            // created. snapshotFlow emits the current page as soon as it is collected, so
            // selectTab also gets the initial page. After that it emits only when the page
            // actually changes.
            LaunchedEffect(key1 = pagerState) {
                snapshotFlow { pagerState.currentPage }.collect {
                    keyboardController?.hide()
                    viewModel.selectTab(it)
                }
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiDefault()
                // The same scroll behavior feeds both the scaffold's nested scroll connection and
                // the top bar. This lets content scrolling collapse the bar.
                val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior()
                Scaffold(
                    modifier = Modifier
                        .safeDrawingPadding()
                        .nestedScroll(scrollBehavior.nestedScrollConnection),
                    topBar = {
                        val isTitleVisible by viewModel.bonusVisibility.collectAsState()
                        topAppBar(
                            title = if (isTitleVisible) {
                                // The title is shown only while the bonusVisibility flow is true.
                                // Otherwise an empty title is passed.
                                stringResource(resource = StringResources.onboarding_get_started)
                            } else "",
                            navigationIcon = painterResource(DrawableIds.ic_close),
                            onNavigationClick = viewModel::onBackPressed,
                            actions = {
                                ToolbarIconButton(
                                    modifier = Modifier.wrapContentSize(),
                                    onClick = viewModel::openSettings,
                                    painter = painterResource(DrawableIds.ic_settings)
                                )
                            },
                            scrollBehavior = scrollBehavior,
                        )
                    },
                    backgroundColor = colorResource(id = ColorIds.themed_controller_background)
                ) {
                    // Only the scaffold's bottom inset is applied to the content.
                    ContentUI(
                        modifier = Modifier
                            .padding(bottom = it.calculateBottomPadding())
                    )
                }
            }
        }
    }

    protected override fun setupViewModel() {
        // The base setup runs first, and only then do the view models receive the bundle.
        super.setupViewModel()
        viewModel.apply {
            setBundle(bundle)
        }
        signUpViewModel.apply {
            setBundle(bundle)
        }
        loginViewModel.apply {
            setBundle(bundle)
        }
    }
}
