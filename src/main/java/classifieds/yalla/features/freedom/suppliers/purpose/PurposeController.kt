/*
 * Renders a Compose screen that lists purpose cards and routes taps on them to the view model.
 * Each card shows an icon, a title, a description and a button. onCreateView builds a scaffold
 * from the view model's uiState: the top bar has an optional close icon and an optional skip
 * action. The body switches between the card list, a loading indicator, a progress dialog and an
 * error view according to flags in that state. Card, skip, close and retry taps go to view-model
 * methods, and setupViewModel passes the construction bundle to the view model.
 */
package classifieds.yalla.features.freedom.suppliers.purpose

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import purpose.PurposeUIState
import purpose.PurposeVM
import classifieds.yalla.shared.compose.widgets.AppBar
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import classifieds.yalla.shared.conductor.ui.ViewModelController
import com.skydoves.landscapist.glide.GlideImage
import com.lalafo.R
import androidx.compose.ui.res.stringResource
import com.lalafo.R as StringsR
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * Keeps the bundle and view model it is given and also passes both to the ViewModelController
 * base.
 */
class PurposeController(
    private val bundle: PurposeBundle,
    private val viewModel: PurposeViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Reads only state.list.items, so other fields of the state do not change what this list
     * draws.
     */
    @Composable
    fun ContentUI(state: PurposeUIState) {
        // The 12dp spacedBy gap separates the cards, and navigationBarsPadding keeps the last card
        // clear of the system navigation bar.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each entry's PurposeVM is handed to viewModel::onPurposeClick through PurposeItem's
            // button.
            items(state.list.items) {
                // Only purpose entries of the list are rendered
                when (it) {
                    is PurposeVM -> PurposeItem(
                        vm = it,
                        onButtonClick = viewModel::onPurposeClick
                    )
                }
            }
        }
    }

    @Composable
    private fun PurposeItem(vm: PurposeVM, onButtonClick: (PurposeVM) -> Unit) {
        val horizontalPadding = 16.dp
        val corner = 12.dp

        // Modifier order matters: the first padding makes an outer margin, then clip and
        // background draw the rounded card, then the last padding insets the content by 16dp on
        // every side. Putting clip before the first padding would round and colour the margin too.
        Column(
            modifier = Modifier
                .padding(
                    start = horizontalPadding,
                    top = 0.dp,
                    end = horizontalPadding,
                    bottom = 0.dp
                )
                .clip(RoundedCornerShape(corner))
                .background(Color(vm.backgroundColor))
                .padding(horizontalPadding)
        ) {
            // The icon is loaded by Glide from vm.icon into a 32dp square.
            GlideImage(
                imageModel = { vm.icon },
                modifier = Modifier.size(32.dp)
            )
            Spacer(Modifier.size(12.dp))
            Text(
                vm.title,
                color = colorResource(R.color.primary_text),
                style = MaterialTheme.typography.subtitle1
            )
            Spacer(Modifier.size(4.dp))
            Text(
                vm.description,
                color = colorResource(R.color.secondary_text),
                style = MaterialTheme.typography.body2
            )
            // This reuses horizontalPadding, so the gap above the button is 16dp.
            Spacer(Modifier.size(horizontalPadding))
            // The button's width is clamped to between 120dp and 200dp, and a tap passes this
            // card's vm to onButtonClick.
            ToolbarTextButton(
                modifier = Modifier
                    .height(40.dp)
                    .widthIn(min = 120.dp, max = 200.dp),
                text = vm.button.text,
                onClick = { onButtonClick.invoke(vm) }
            )
        }
    }

    /**
     * The saved-state Bundle here is not used; the view model gets the construction bundle
     * instead, through setupViewModel.
     */
    override fun onCreateView(view: ComposeView, bundle: Bundle?) {
        view.setContent {
            AppTheme {
                // The top bar and the body each collect uiState separately, so each one recomposes
                // on its own when the state changes. The close icon shows only while
                // showCloseButton is true, and tapping it calls onBackPressed.
                Scaffold(
                    modifier = Modifier.statusBarsPadding(),
                    topBar = {
                        val uiState by viewModel.uiState.collectAsState()
                        val closeIcon = painterResource(R.drawable.ic_close)

                        AppBar(
                            navigationIconVisible = uiState.showCloseButton,
                            navigationIcon = closeIcon,
                            onNavigate = { viewModel.onBackPressed() },
                            title = stringResource(StringsR.string.onboarding_get_started),
                            actions = {
                                if (uiState.showSkipButton) {
                                    // Skip is drawn only while showSkipButton is true, and it
                                    // calls onSkipClick.
                                    ToolbarTextButton(
                                        onClick = viewModel::onSkipClick,
                                        text = stringResource(StringsR.string.payment_skip)
                                    )
                                }
                            }
                        )
                    },
                    backgroundColor = MaterialTheme.colors.background
                ) { paddingValues ->
                    val uiState by viewModel.uiState.collectAsState()

                    // The list shows only when the state is not loading and has neither error flag
                    // set. For example, isLoading false with showNetworkErrorMessage true hides
                    // the list and shows the error view below instead.
                    AnimatedVisibility(
                        !uiState.isLoading && !uiState.showNetworkErrorMessage && !uiState.showUnknownErrorMessage,
                        modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        ContentUI(state = uiState)
                    }

                    // The isLoading flag is passed on to loadingUI rather than checked here.
                    loadingUI(isLoading = uiState.isLoading)
                    // Comparing with true means a null value shows no dialog, just as false does.
                    if (uiState.isDialogLoading == true) progressDialog()

                    // This condition is true whenever either error flag is set, so the error view
                    // and the list above never show together.
                    AnimatedVisibility(
                        uiState.showNetworkErrorMessage == true || uiState.showUnknownErrorMessage == true,
                        modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // Retry calls viewModel.onRetry, and the two flags choose which error
                        // message is shown.
                        EmptyViewUINew(
                            onActionClick = viewModel::onRetry,
                            showNetworkError = uiState.showNetworkErrorMessage,
                            showUnexpectedError = uiState.showUnknownErrorMessage
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives the view model the bundle passed to the constructor.
     */
    override fun setupViewModel() {
        viewModel.setBundle(bundle)
    }
}
