/*
 * Shows a bottom-sheet dialog that asks for written feedback about a payment and, once the view
 * model reports completion, replaces the form with a thank-you message. ContentUI applies the app
 * theme, creates the focus requester and reads the focus manager and keyboard controller, then
 * passes them to buildContent. buildContent reads the view model's completion, input and loading
 * StateFlows to decide what to draw. The close icon and each button first clear focus and hide the
 * keyboard, then hand the click to the view model, so the sheet keeps no state of its own beyond
 * its constructor arguments. setupViewModel gives the view model the bundle after the base setup
 * runs.
 */
package classifieds.yalla.features.payment.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.InputTextArea
import classifieds.yalla.shared.compose.widgets.appBarCloseIcon
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.secondaryButton
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.ui.res.stringResource
import app.resources2.ColorIds
import com.lalafo.R.drawable as PainterResources
import com.lalafo.R.string as StringIds
import classifieds.yalla.shared.compose.theme.AppTheme

class PaymentFeedbackController : BaseBottomSheetDialogCompose {

    private val bundle: PaymentFeedbackBundle
    private val viewModel: PaymentFeedbackViewModel

    /**
     * Both arguments go to the base dialog as well as into these fields, so the display code and
     * the view model share one bundle instance.
     */
    constructor(bundle: PaymentFeedbackBundle, viewModel: PaymentFeedbackViewModel) : super(bundle, viewModel) {
        this.bundle = bundle
        this.viewModel = viewModel
    }

    /**
     * Draws the sheet body: the payment summary and the input form before submission, or the
     * thank-you view after it, with the action buttons below in either case.
     */
    @Composable
    private fun buildContent(
        modifier: Modifier = Modifier,
        localFocusManager: FocusManager,
        keyboardController: SoftwareKeyboardController?,
        inputFocus: FocusRequester,
    ) {
        Column(
            modifier = modifier
                .heightIn(min = 300.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // collectAsState recomposes this column whenever a flow emits, so a completed
            // submission swaps the form for renderThanks without any extra wiring.
            val isSubmitted by viewModel.completedFlow.collectAsState()
            val input by viewModel.inputFlow.collectAsState()

            if (isSubmitted) {
                renderThanks()
            } else {
                // The bundle's icon is loaded lazily through the lambda and cropped to fill a 48
                // dp square.
                GlideImage(
                    imageModel = { bundle.icon },
                    modifier = Modifier.size(48.dp),
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                )
                // Builds one line such as "date, price", where only the price span is drawn in red
                // and the rest takes the secondary text color.
                Text(
                    text = buildAnnotatedString {
                        append(bundle.date)
                        append(", ")
                        withStyle(SpanStyle(color = colorResource(ColorIds.red))) {
                            append(bundle.price)
                        }
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
                        .fillMaxWidth(),
                    color = colorResource(ColorIds.secondary_text),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(
                    text = stringResource(StringIds.payment_feedback_tell_us),
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                    color = colorResource(ColorIds.primary_text),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Edits go straight to the view model, and the result comes back through
                // inputFlow, so the field shows whatever the view model last emitted.
                // hasFocusRequest asks for focus on the field when it is shown.
                InputTextArea(
                    item = input,
                    onInputParamChanged = viewModel::onInputChanged,
                    focusManager = localFocusManager,
                    focusRequester = inputFocus,
                    hasFocusRequest = true,
                )
            }

            // Collected after the if/else so that the loading state drives both buttons in either
            // mode.
            val isLoading by viewModel.isLoading.collectAsState()

            // Bottom padding is 16 dp only after submission, when this is the last button. Before
            // that it is 0 dp, because the secondary button adds its own 12 dp above and below.
            primaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = if (isSubmitted) 16.dp else 0.dp,
                    )
                    .height(48.dp),
                onClick = {
                    dismiss(localFocusManager, keyboardController)
                    viewModel.onPrimaryButtonClick()
                },
                text = stringResource(if (isSubmitted) StringIds.payment_feedback_go_back else StringIds.all_send),
                // The input must be valid and at least as long as its minimum length
                enabled = !input.isError && input.value.length >= (input.minLength ?: 0),
                loading = isLoading,
            )
            // The decline button exists only on the form. After submission the primary button
            // alone remains, with the go-back label.
            if (!isSubmitted) {
                secondaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                        .height(48.dp),
                    onClick = {
                        dismiss(localFocusManager, keyboardController)
                        viewModel.onDeclineClick()
                    },
                    text = stringResource(StringIds.all_not_now),
                    enabled = !isLoading,
                    color = colorResource(ColorIds.secondary_text),
                    textStyle = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Medium),
                )
            }
        }
    }

    /**
     * Centres the done icon and thank-you texts in a fixed 220 dp box, so the sheet keeps a stable
     * height after the form disappears.
     */
    @Composable
    private fun renderThanks(modifier: Modifier = Modifier) {
        Box(modifier = modifier.height(220.dp), contentAlignment = Alignment.Center) {
            EmptyViewUI(
                painter = painterResource(PainterResources.ic_done),
                title = stringResource(StringIds.cart__thank_you),
                subtitle = stringResource(StringIds.rate_us_your_opinion_is_very_helpful_for_us),
            )
        }
    }

    /**
     * The focus requester is remembered, so it survives recomposition and stays attached to the
     * same input field.
     */
    @Composable
    override fun ContentUI() {
        AppTheme {
            val localFocusManager = LocalFocusManager.current
            val inputFocus = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            // imePadding lifts the whole sheet above the soft keyboard, and only the top corners
            // are rounded because the sheet sits on the bottom edge.
            Surface(
                modifier = Modifier.imePadding(),
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = colorResource(ColorIds.themed_controller_background),
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    // Closing from the icon runs the same focus and keyboard cleanup as the
                    // buttons before asking the view model to handle back.
                    appBarCloseIcon(
                        painter = painterResource(PainterResources.ic_close_steel),
                        action = {
                            dismiss(localFocusManager, keyboardController)
                            viewModel.handleBack()
                        }
                    )
                    buildContent(
                        localFocusManager = localFocusManager,
                        keyboardController = keyboardController,
                        inputFocus = inputFocus,
                    )
                }
            }
        }
    }

    /**
     * The view model's handleBack result becomes the back-press result. Unlike the close icon,
     * this path does not call dismiss first.
     */
    override fun onBackPressed(): Boolean = viewModel.handleBack()

    /**
     * The base setup runs first, and only then is the bundle assigned to the view model.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.bundle = bundle
    }

    // Clears focus and hides the soft keyboard
    private fun dismiss(localFocusManager: FocusManager, keyboardController: SoftwareKeyboardController?) {
        // Passing true forces the focus to clear, even if the focused element would otherwise keep
        // it. The keyboard controller may be null, in which case only the focus is cleared.
        localFocusManager.clearFocus(true)
        keyboardController?.hide()
    }
}
