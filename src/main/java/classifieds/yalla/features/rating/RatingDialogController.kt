/*
 * Draws a rating survey inside a bottom-sheet dialog and passes the user's actions to
 * RatingDialogViewModel. ContentUI reads ratingStateFlow and, based on the current SurveyOption,
 * shows a rating block, a feedback text area or a thank-you view. The helper renderers each read
 * their own view-model flow and draw nothing while that flow holds null. Each button and the close
 * icon first clear focus and hide the keyboard, then call the view model. The view model then
 * moves the survey to its next step.
 */
package classifieds.yalla.features.rating

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.theme.AppTheme
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import app.ratingprompt.options.SurveyOption
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.widgets.ModalBlocks
import classifieds.yalla.features.rating.bundle.RatingBundle
import classifieds.yalla.shared.compose.widgets.InputTextArea
import classifieds.yalla.shared.compose.widgets.EmptyViewUI
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.compose.widgets.secondaryButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose

/**
 * Passes the bundle and view model to the bottom-sheet base class. Subclasses supply whatever that
 * base leaves abstract.
 */
internal abstract class RatingDialogController(
    bundle: RatingBundle?,
    viewModel: RatingDialogViewModel,
) : BaseBottomSheetDialogCompose(
    bundle,
    viewModel,
) {
    /**
     * Keeps the constructor's view model as a typed RatingDialogViewModel field, so ContentUI and
     * its click lambdas can call the rating-specific flows and handlers.
     */
    private val viewModel = viewModel

    @Composable
    private fun renderFeedback(
        rateUsVm: RatingDialogViewModel,
        focusRequester: FocusRequester,
        focusManager: FocusManager,
    ) {
        // A null feedbackInputFlow value returns before anything is emitted, so the comment step
        // shows an empty slot until the view model supplies input state.
        val inputVm = rateUsVm.feedbackInputFlow.collectAsState().value ?: return
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Each edit goes back through onInputChanged. The view model's feedbackValidFlow
            // decides whether the primary button is enabled, so this callback is what unlocks
            // submission.
            InputTextArea(
                inputVm,
                rateUsVm::onInputChanged,
                focusManager,
                focusRequester,
                showLimit = true,
            )

            // The bottom gap is 62dp (22 + 40).
            Spacer(modifier = Modifier.height(22.dp + 40.dp))
        }
    }

    @Composable
    private fun renderRating(
        rateUsVm: RatingDialogViewModel,
        focusRequester: FocusRequester,
        focusManager: FocusManager,
    ) {
        // This is the same null guard as the feedback step: without a rating model, the rating
        // step renders nothing.
        val ratingVm = rateUsVm.ratingVmFlow.collectAsState().value ?: return
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only the Slider kind gets a value label above the blocks. Other kinds get a 50dp
            // spacer here and a 70dp spacer below, which is 120dp of vertical padding around the
            // blocks.
            if (ratingVm.blockKind == BlockKind.Slider) {
                // Shows the selected slider value, or nothing while none is selected
                AnimatedContent(
                    ratingVm.selected?.value ?: "",
                    label = "ratingVm",
                ) { value ->
                    Text(text = value.toString())
                }
            } else {
                Spacer(modifier = Modifier.height(50.dp))
            }

            // A tap on the rating bar and the end of a slider drag both go to the same handler,
            // onOnRatingBarClick, so the view model sees both inputs as one selection event.
            ModalBlocks(
                ratingVm,
                focusRequester,
                focusManager,
                onRatingBarClick = rateUsVm::onOnRatingBarClick,
                onSliderClickFinish = rateUsVm::onOnRatingBarClick,
            )

            if (ratingVm.blockKind != BlockKind.Slider) {
                Spacer(modifier = Modifier.height(70.dp))
            }
        }
    }

    @Composable
    private fun renderThanks() {
        // The thank-you view has a fixed 320dp height, whatever the height of the step it
        // replaces.
        Box(
            modifier = Modifier.height(320.dp),
        ) {
            EmptyViewUI(
                painter = painterResource(DrawableIds.ic_ratingbar_thanks),
                title = stringResource(StringResources.cart__thank_you),
                subtitle = stringResource(StringResources.rate_us_your_opinion_is_very_helpful_for_us),
            )
        }
    }

    /**
     * Passing true forces focus to clear even if the focused field would refuse. The keyboard
     * controller can be null, in which case only focus is cleared.
     */
    private fun hideKeyboard(focusManager: FocusManager, keyboard: SoftwareKeyboardController?) {
        focusManager.clearFocus(true)
        keyboard?.hide()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun ContentUI() {
        // The theme wraps the whole sheet, so the colorResource and MaterialTheme typography below
        // resolve inside it.
        AppTheme {
            val focusManager = LocalFocusManager.current
            // remember keeps a single FocusRequester across recompositions. It is shared by the
            // rating blocks and the feedback text area.
            val focusRequester = remember { FocusRequester() }
            val keyboard = LocalSoftwareKeyboardController.current
            val iconPainter =
                painterResource(DrawableIds.ic_close_steel)

            // The sheet is at least 445dp tall and grows with its content. Only the top corners
            // are rounded, to 12dp, and safeDrawingPadding keeps it clear of system bars.
            Column(
                modifier = Modifier
                    .safeDrawingPadding()
                    .heightIn(min = 445.dp)
                    .background(
                        color = colorResource(id = ColorIds.themed_block_background),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The keyboard is hidden before back() so it does not stay open after the dialog
                // leaves.
                topAppBar(
                    navigationIcon = iconPainter,
                    onNavigationClick = {
                        hideKeyboard(focusManager, keyboard)
                        viewModel.back()
                    }
                )

                // While the survey state is null, only the top bar is drawn: no title, no content
                // and no buttons.
                val survey = viewModel.ratingStateFlow.collectAsState().value

                if (survey != null) {
                    // The title shows only when enabled is true. The content and buttons below
                    // still render either way.
                    if (survey.enabled) {
                        Text(
                            text = stringResource(survey.titleRes),
                            color = colorResource(ColorIds.primary_text),
                            style = MaterialTheme.typography.h6,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                        )
                    }
                    Box(contentAlignment = Alignment.Center) {
                        // The transition runs whenever the survey value changes. SurveyOption
                        // types other than the three handled here draw nothing.
                        AnimatedContent(survey, label = "") { rate ->
                            when (rate) {
                                is SurveyOption.RatingOption -> {
                                    renderRating(viewModel, focusRequester, focusManager)
                                }

                                is SurveyOption.CommentOption -> {
                                    renderFeedback(viewModel, focusRequester, focusManager)
                                }

                                is SurveyOption.OkOption -> {
                                    renderThanks()
                                }

                                else -> Unit
                            }
                        }
                    }

                    // Both flows are read only when a survey exists. They drive the primary
                    // button's spinner and its enabled state.
                    val loading by viewModel.isLoading.collectAsState()
                    val feedbackValid by viewModel.feedbackValidFlow.collectAsState()

                    // With a highlighted survey the bottom padding drops from 16dp to 0dp, because
                    // the secondary button below adds its own 12dp top gap and 16dp bottom gap.
                    primaryButton(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                top = 16.dp,
                                bottom = if (survey.highlighted) 0.dp else 16.dp
                            )
                            .height(48.dp),
                        onClick = {
                            hideKeyboard(focusManager, keyboard)
                            viewModel.onPrimaryButtonClick()
                        },
                        text = stringResource(survey.positiveRes),
                        enabled = feedbackValid,
                        loading = loading,
                    )

                    // The secondary action shows only for highlighted surveys. It is disabled
                    // while loading so the user cannot trigger a second request while the primary
                    // one runs.
                    if (survey.highlighted) {
                        secondaryButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    top = 12.dp,
                                    bottom = 16.dp
                                )
                                .height(48.dp),
                            onClick = {
                                hideKeyboard(focusManager, keyboard)
                                viewModel.onSecondaryButtonClick()
                            },
                            text = stringResource(survey.negativeRes),
                            enabled = !loading,
                            color = colorResource(ColorIds.secondary_text),
                            textStyle = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Medium),
                        )
                    }
                }
            }
        }
    }
}
