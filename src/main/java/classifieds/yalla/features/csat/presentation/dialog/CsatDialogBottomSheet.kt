/*
 * Renders the CSAT feedback bottom sheet in Compose and routes each user action to
 * CsatDialogViewModel, whose StateFlows drive the whole layout. The sent flow chooses between two
 * states. One is a form with a title, a rating row and a free-text input; the other is a success
 * view with a check icon and thank-you text. The same flag sets the sheet height and the label and
 * action of the single bottom button. setupViewModel binds the bundle before the base setup runs,
 * because the view model's dismiss(), sendFeedback() and loading code all read that bundle.
 */
package classifieds.yalla.features.csat.presentation.dialog

import android.content.DialogInterface

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Scaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.button.ButtonDefaults
import classifieds.yalla.features.ad.presentation.widget.HorizontalButtonsContainer
import classifieds.yalla.features.modals.widgets.setupRatingView
import classifieds.yalla.shared.compose.widgets.CsatInfoFragmentUI
import classifieds.yalla.shared.compose.widgets.appBarCloseIcon
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as AppStrings

import androidx.compose.ui.res.stringResource as appString

class CsatDialogBottomSheet(
    private val bundle: CsatDialogBundle,
    private val viewModel: CsatDialogViewModel
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    init {
        // Set once at construction so the sheet is focusable before any content is composed; the
        // form contains a text field that needs keyboard focus.
        focusable = true
    }

    @Composable
    override fun ContentUI() {
        AppTheme {
            Surface(
                shape = RoundedCornerShape(Spacing.xl, Spacing.xl),
                color = AppTheme.colors.surface
            ) {
                // Collected once at the top of the surface, so a change in sent recomposes the
                // height, the button label, the button action and the animated content together.
                val isMessageSent by viewModel.sent.collectAsState()

                // The top bar holds the close action, the bottom bar holds the single send/close
                // button, and the content area switches between form and success view.
                Scaffold(
                    // The sheet is shorter once the success state is shown
                    modifier = Modifier
                        .height((if (isMessageSent) 445 else 510).dp)
                        .animateContentSize(),
                    topBar = {
                        appBarCloseIcon(
                            painter = painterResource(DrawableIds.ic_close),
                            action = {
                                viewModel.dismiss()
                                dismiss()
                            })
                    },
                    bottomBar = {
                        HorizontalButtonsContainer(
                            modifier = Modifier
                                .height(80.dp)
                                .background(color = AppTheme.colors.surface)
                                .navigationBarsPadding(),
                            firstButton = {
                                val isLoading by viewModel.isLoading.collectAsState()
                                AppButton(
                                    content = {
                                        Text(
                                            text = appString(
                                                if (!isMessageSent) {
                                                    // Before sending, the button reads as a send action.
                                                    AppStrings.all_send
                                                } else {
                                                    // After a successful send, the same button gets the
                                                    // success label and closes the sheet.
                                                    AppStrings.csat_dialog_success_button
                                                }
                                            ),
                                            style = AppTheme.typography.button,
                                            color = Color.White
                                        )
                                    },
                                    modifier = Modifier
                                        .height(ButtonDefaults.smallHeight())
                                        .weight(1f),
                                    onClick = {
                                        if (!isMessageSent) {
                                            // sent becomes true only after the request and score
                                            // tracking succeed, so after a failure the form and
                                            // the send label stay in place for another attempt.
                                            // isLoading is true while the attempt runs and drives
                                            // the button's loading state.
                                            viewModel.sendFeedback()
                                        } else {
                                            // The view model posts the result to the opening
                                            // screen first; dismiss() then removes the sheet.
                                            viewModel.dismiss()
                                            dismiss()
                                        }
                                    },
                                    isLoading = isLoading
                                )

                            })
                    },
                    content = { paddingValues ->
                        AnimatedContent(
                            targetState = isMessageSent,
                            modifier = Modifier.padding(paddingValues),
                            label = "csat"
                        ) { messageSent ->
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .imePadding()
                                    .statusBarsPadding()
                            ) {

                                // The lambda parameter messageSent is used here instead of
                                // isMessageSent. During the transition, the outgoing and the
                                // incoming content each keep rendering the state they belong to.
                                if (messageSent) {
                                    // The success view has a fixed 300dp height with its content
                                    // centred both ways inside the shorter sheet.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(300.dp),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // The icon is decorative, so it has no content
                                        // description. Color.Unspecified leaves the drawable's own
                                        // gradient colours untinted.
                                        Icon(
                                            painter = painterResource(DrawableIds.ic_check_green_gradient_20),
                                            contentDescription = null,
                                            modifier = Modifier.size(SizeTokens.iconLarge),
                                            tint = Color.Unspecified
                                        )

                                        Text(
                                            modifier = Modifier
                                                .padding(
                                                    start = Spacing.extraLarge,
                                                    top = Spacing.extraLarge,
                                                    end = Spacing.extraLarge,
                                                    bottom = Spacing.large
                                                ),
                                            text = appString(AppStrings.csat_dialog_success_title),
                                            style = AppTheme.typography.h3,
                                            color = AppTheme.colors.text.primary
                                        )

                                        Text(
                                            modifier = Modifier
                                                .padding(start = Spacing.extraLarge, end = Spacing.extraLarge),
                                            text = appString(AppStrings.rate_us_your_opinion_is_very_helpful_for_us),
                                            style = AppTheme.typography.bodyMedium,
                                            color = AppTheme.colors.text.secondary
                                        )
                                    }
                                } else {
                                    // The scroll state lives only in the form branch, so the form
                                    // can scroll within the fixed-height sheet, for example when
                                    // the keyboard takes space through imePadding.
                                    val rememberScrollState = rememberScrollState()

                                    Column(
                                        modifier = Modifier
                                            .verticalScroll(rememberScrollState)
                                    ) {

                                        // Until loadModel in the view model completes, this is the
                                        // placeholder feed of type DEFAULT, so the title first
                                        // shows DEFAULT's title resource.
                                        val rating by viewModel.model.collectAsState()

                                        Text(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(Spacing.extraLarge),
                                            text = appString(rating.type.titleResId),
                                            style = AppTheme.typography.h3,
                                            color = AppTheme.colors.text.primary
                                        )

                                        // The selected score starts from the bundle's value when
                                        // bind runs, and it changes on each option click.
                                        val ratingState by viewModel.selected.collectAsState()
                                        val options = rating.options
                                        // first{} requires an option whose value equals the
                                        // selected score and throws otherwise, so the selected
                                        // value must match one of the model's options. A click
                                        // stores the option's value in the view model; the new
                                        // selected value flows back here and moves the highlight.
                                        // isLtrDirection is fixed to true.
                                        setupRatingView(
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(bottom = Spacing.extraLarge),
                                            options,
                                            options.first { it.value == ratingState },
                                            onValueClick = { option ->
                                                viewModel.setSelected(option.value)
                                            },
                                            isLtrDirection = true
                                        )


                                        // The whole InputVM is collected, and CsatInfoFragmentUI
                                        // reports edits through updateInput, which replaces it in
                                        // one step.
                                        val vm by viewModel.input.collectAsState()

                                        // Remembered so the same FocusRequester survives
                                        // recompositions of the form.
                                        val focusRequester = remember { FocusRequester() }
                                        CsatInfoFragmentUI(
                                            vm = vm,
                                            onValueChange = viewModel::updateInput,
                                            focusManager = LocalFocusManager.current,
                                            focusRequester = focusRequester
                                        )

                                    }
                                }
                            }
                        }

                    })

            }
        }

    }

    /**
     * bind stores the bundle, applies its selected score and starts loading the model, and it must
     * run before the base setup and any UI that reads the view model.
     */
    override fun setupViewModel() {
        viewModel.bind(bundle)
        super.setupViewModel()
    }

    /**
     * The view model is told about the dismissal before the base handling runs. The close icon and
     * the success button tell it themselves, as dismiss() pops the sheet without this callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.dismiss()
        super.onDismiss(dialog)
    }
}
