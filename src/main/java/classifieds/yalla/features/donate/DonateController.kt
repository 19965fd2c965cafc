/*
 * Shows a form for choosing a donation amount and sends the user's choices to the presenter, which
 * owns all screen state. The Compose tree collects `presenter.uiState` and redraws from each
 * emitted `DonateUIState`. Chip selections, typed amounts, close clicks and submits travel back as
 * presenter calls, so the controller keeps no state of its own. `ContentUI` draws the form,
 * `Header` draws the top banner, and two private adapters turn widget callbacks into presenter
 * calls.
 */
package classifieds.yalla.features.donate

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.blocks.ChipsSelectParamVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.widgets.ChipsBlock
import classifieds.yalla.shared.compose.widgets.setupSystemBars
import classifieds.yalla.shared.compose.widgets.InputInteger
import classifieds.yalla.design_system.design.compose.button.PrimaryButton
import classifieds.yalla.shared.compose.widgets.appBar
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.conductor.MvpControllerCompose
import classifieds.yalla.shared.conductor.ViewMarker
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.dpToPx
import com.google.android.material.textview.MaterialTextView
import app.resources2.ColorIds
import app.resources2.DrawableIds
import localization.localizedString
import com.lalafo.R.string as StringResources
import classifieds.yalla.shared.compose.theme.AppTheme
import donate.ui.DonateUIState

/**
 * The same bundle goes to the superclass constructor and, through `setupPresenter`, to the
 * presenter.
 */
class DonateController(
    presenter: DonatePresenter,
    private val bundle: DonateBundle,
) : MvpControllerCompose<DonatePresenter>(presenter, bundle), ViewMarker {

    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        // Everything inside `setContent` recomposes whenever the collected `uiState` emits a new
        // value.
        view.setContent {
            AppTheme {
                setupSystemBars()
                // `systemBarsPadding` keeps the whole scaffold clear of the status and navigation
                // bars. The content lambda uses only the bottom part of the scaffold's inner
                // padding.
                Scaffold(
                    modifier = Modifier
                        .systemBarsPadding(),
                    topBar = {
                        appBar(
                            leftIcon = painterResource(DrawableIds.ic_close),
                            onLeftIconClick = { presenter.onBackPressed() }
                        )
                    },
                    backgroundColor = MaterialTheme.colors.surface,
                    content = { paddingValues ->
                        val uiState = presenter.uiState.collectAsState()
                        AnimatedVisibility(
                            visible = !uiState.value.isLoading,
                            modifier = Modifier
                                .padding(bottom = paddingValues.calculateBottomPadding()),
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // The form fades in only while `isLoading` is false, and `loadingUI`
                            // gets the same flag. The two therefore swap places instead of showing
                            // together.
                            ContentUI(uiState.value)
                        }

                        loadingUI(uiState.value.isLoading)
                        if (uiState.value.isDialogLoading) {
                            // `isDialogLoading` is separate from `isLoading`, so this dialog sits
                            // over a visible form, for example while a submit is in progress.
                            progressDialog()
                        }
                    }
                )
            }
        }
    }

    /**
     * Lays out a scrolling column with the submit button pinned to the bottom of the enclosing
     * `Box`. `imePadding` on the `Box` lifts the button and the form above the soft keyboard when
     * it opens.
     */
    @Composable
    fun ContentUI(state: DonateUIState) {
        val keyboard = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        Box(
            Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            // The 70dp bottom padding leaves room under the scrolled content for the overlaid
            // `PrimaryButton`, so the last input isn't hidden behind it.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(bottom = 70.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Header(state.headerSubTitle)
                Spacer(
                    Modifier
                        .height(24.dp)
                )
                // The preset heading and chips appear only when `sums` has values. With an empty
                // list, only the custom-amount input remains.
                if (state.sums.values.isNotEmpty()) {
                    Text(
                        text = localizedString(StringResources.donate__select_amount),
                        modifier = Modifier.align(Alignment.Start),
                        color = colorResource(ColorIds.primary_text),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1,
                    )
                    // A tapped chip goes to `onAmountSelected`. The chips show whatever
                    // `state.sums` holds on the next emission from the presenter.
                    ChipsBlock(
                        modifier = Modifier.padding(top = 32.dp, bottom = 32.dp),
                        param = state.sums,
                        onSelect = ::onAmountSelected
                    )
                }
                Text(
                    text = localizedString(StringResources.donate__other_amount),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(ColorIds.primary_text),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1,
                )

                // `remember` keeps one `FocusRequester` across recompositions, so the input isn't
                // bound to a new requester on every state change.
                val focusRequester = remember { FocusRequester() }

                // The trailing lambda runs on the keyboard's action. It does the same as the
                // button: hide the keyboard, then submit. If no keyboard controller is available,
                // `keyboard` is null, the hide is skipped and the submit still runs.
                InputInteger(state.customAmount, ::onCustomAmountChanged, focusManager, focusRequester) {
                    keyboard?.hide()
                    presenter.submit()
                }
            }
            // The hide call comes before `submit` so the keyboard is closed before a dialog or a
            // new screen appears.
            PrimaryButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                onClick = {
                    keyboard?.hide()
                    presenter.submit()
                },
                text = localizedString(StringResources.donate__make_a_donation),
            )
        }
    }

    /**
     * `message` is a `CharSequence` rather than a `String` so that spans, such as links, in the
     * subtitle reach the `TextView` unchanged.
     */
    @Composable
    private fun Header(message: CharSequence) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .background(colorResource(ColorIds.themed_donate_header))
                .padding(16.dp)
        ) {

            Image(
                painterResource(DrawableIds.ic_donate_poland),
                null,
                modifier = Modifier.height(64.dp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = localizedString(StringResources.donate__make_a_donation_to_help_ukrainians),
                color = colorResource(ColorIds.primary_text),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1,
            )

            Spacer(modifier = Modifier.height(12.dp))

            // A classic TextView is used so that links inside the message are clickable.
            AndroidView(
                factory = { context ->
                    MaterialTextView(context).apply {
                        // The `textSize` setter takes scaled pixels, so 16f is 16sp.
                        textSize = 16f
                        // `setLineHeight` takes pixels. The 24dp value is converted first and then
                        // truncated by `toInt`. At a density of 2.625, 24dp becomes 63px.
                        setLineHeight(
                            dpToPx(resources, 24f).toInt()
                        )
                        gravity = Gravity.START
                        setTextColor(context.resolveColor(ColorIds.primary_text))
                        typeface = context.getUbuntuRegularTypeface()
                        // `LinkMovementMethod` passes taps on `ClickableSpan`s in the text to
                        // those spans.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                },
                update = {
                    it.text = message
                },
            )
        }
    }

    /**
     * Has the `(InputVM) -> Unit` shape that `InputInteger` expects, so it can be passed as a
     * method reference.
     */
    private fun onCustomAmountChanged(param: InputVM) {
        presenter.onCustomAmountChanged(param)
    }

    /**
     * Has the `(ChipsSelectParamVM) -> Unit` shape that `ChipsBlock` expects for `onSelect`.
     */
    private fun onAmountSelected(param: ChipsSelectParamVM) {
        presenter.selectParam(param)
    }

    /**
     * Passes the screen's bundle to the presenter before it builds `uiState` from that bundle.
     */
    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }
}
