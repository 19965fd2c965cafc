/*
 * Builds a Compose screen for editing one block of profile parameters and connects it to
 * ProfileParamsViewModel. setupViewModel hands the incoming bundle to the view model. onCreateView
 * then renders ProfileParamsRootContent, which receives the controller itself and so can reach its
 * composable helpers such as ContentUI and the tip and title widgets. ContentUI turns
 * state.params.items into a lazy list of rows drawn by ContentItemRenderer and, for most block
 * types, lays a submit panel over the bottom. Time edits go through a native TimePickerDialog
 * whose result is sent to viewModel.onTimeChanged; the controller owns that dialog and dismisses
 * it when its view is destroyed.
 */
package classifieds.yalla.features.profile.my.edit_v2.params

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.compose.widgets.textButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.profile.my.edit_v2.models.ProfileBlockType
import classifieds.yalla.shared.compose.widgets.SubmitButtonPanel
import classifieds.yalla.shared.conductor.ui.ViewModelController
import workhours.ChangeTimeBundle

/**
 * Both constructor arguments go to ViewModelController; the bundle is also kept here so
 * setupViewModel can forward it.
 */
class ProfileParamsController(
    private val bundle: ProfileParamsBundle,
    internal val viewModel: ProfileParamsViewModel
) : ViewModelController(bundle, viewModel) {
    /**
     * Holds at most one open time picker; null when none is shown or after the view is torn down.
     */
    private var timePickerDialog: TimePickerDialog? = null

    /**
     * Content is set on the ComposeView supplied by the base class; savedViewState is not read
     * here.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppScaffold {
                ProfileParamsRootContent(controller = this@ProfileParamsController).RenderContent()
            }
        }
    }

    /**
     * The dialog is dismissed before super runs so a dialog tied to the activity does not outlive
     * the view that opened it; clearing the field lets a later showTimePicker start fresh.
     */
    override fun onDestroyView(view: View) {
        timePickerDialog?.dismiss()
        timePickerDialog = null
        super.onDestroyView(view)
    }

    /**
     * applyBundle runs only after the base class setup has completed, once for each setup call.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.applyBundle(bundle)
    }

    /**
     * Shows a centered title over a secondary subtitle, full width, with 16dp sides, 8dp top and
     * 16dp bottom padding; both texts are centered, so long lines wrap evenly.
     */
    @Composable
    internal fun CenteredInfoUI(title: String, subtitle: String) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(
                    start = Spacing.space16,
                    top = Spacing.space8,
                    end = Spacing.space16,
                    bottom = Spacing.space16
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = Spacing.space8),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
        }
    }

    @Composable
    internal fun ContactsTipUI(text: String, onClick: () -> Unit) {
        // Modifier order matters. The first background and padding paint an outer 16dp frame in
        // the screen color. The second background paints the rounded highlight card inside that
        // frame. The last padding insets the content within the card on the start, top and bottom
        // only, and the button's own end padding closes the right side.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(Spacing.space16)
                .background(AppTheme.colors.highlight.container, AppTheme.shapes.medium)
                .padding(start = Spacing.space12, top = Spacing.space4, bottom = Spacing.space4),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative and has no content description; the 4dp padding inside the
            // 24dp size shrinks the drawn glyph to 24 - 8 = 16dp.
            Icon(
                painter = painterResource(id = com.lalafo.R.drawable.ic_phone_plus),
                contentDescription = null,
                modifier = Modifier
                    .size(SizeTokens.size24)
                    .padding(Spacing.space4),
                tint = AppTheme.colors.icon.primary
            )
            // weight(1f) gives the text all remaining width, so the icon stays at the start and
            // the button is pushed to the end; long text wraps instead of squeezing the button.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = Spacing.space24)
                    .weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.caption
            )
            textButton(
                Modifier.padding(start = Spacing.space16, end = Spacing.space16),
                onClick,
                stringResource(com.lalafo.R.string.edit_profile_set_up)
            )
        }
    }

    /**
     * Uses the same inset-card layout as ContactsTipUI, but with a larger corner shape, a
     * caller-supplied drawable drawn untinted as an Image, and no action.
     */
    @Composable
    internal fun GreenTip(@DrawableRes icon: Int, text: String) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.background)
                .padding(Spacing.space16)
                .background(AppTheme.colors.highlight.container, AppTheme.shapes.large)
                .padding(horizontal = Spacing.space16, vertical = Spacing.space12),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.size16)
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = Spacing.space8)
                    .weight(1f),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.footnote
            )
        }
    }

    /**
     * Draws the label above a parameter. Under a Caption parent the label is lighter, secondary
     * and caption-styled, with 24dp top padding; any other kind gets bold primary body text with
     * 16dp top padding. For example, a required "Phone" renders as "Phone*", with only the
     * asterisk in the error color.
     */
    @Composable
    internal fun ParamTitleUI(title: String, isRequired: Boolean, parentType: BlockKind) {
        Text(
            text = buildAnnotatedString {
                append(title)
                if (isRequired) {
                    withStyle(SpanStyle(color = AppTheme.colors.error)) {
                        append("*")
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(
                    start = Spacing.space16,
                    top = if (parentType == BlockKind.Caption) Spacing.space24 else Spacing.space16,
                    end = Spacing.space16
                ),
            color = if (parentType == BlockKind.Caption) AppTheme.colors.text.secondary else AppTheme.colors.text.primary,
            fontWeight = if (parentType == BlockKind.Caption) FontWeight.Light else FontWeight.Bold,
            style = if (parentType == BlockKind.Caption) AppTheme.typography.caption else AppTheme.typography.body
        )
    }

    /**
     * Draws the editable list and, unless the block type is excluded below, the bottom submit
     * panel.
     */
    @Composable
    fun ContentUI(modifier: Modifier, state: ProfileParamsUIState) {
        val focusManager = LocalFocusManager.current
        // One FocusRequester is remembered across recompositions, and every row receives that same
        // instance.
        val focusRequester = remember {
            FocusRequester()
        }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Despite its name, this is the list's scroll state, remembered so the scroll position
        // survives recomposition.
        val scope = rememberLazyListState()
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .imePadding(),
        ) {
            // The 80dp bottom padding keeps the last rows from sitting under the overlaid submit
            // panel.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp),
                state = scope
            ) {
                val params = state.params.items
                // Keys come from each item's id(), so rows keep their state when items move.
                // Compose requires these keys to be unique and throws at runtime on a duplicate.
                items(count = params.size, key = { params[it].id() }) { index ->
                    ContentItemRenderer(
                        items = params,
                        controller = this@ProfileParamsController,
                        focusManager = focusManager,
                        focusRequester = focusRequester,
                        keyboardController = keyboardController,
                        state = state
                    )(this, index)
                }
            }
            // Branding, gallery and verification blocks have no bottom button
            if (
                state.paramType != ProfileBlockType.Branding &&
                state.paramType != ProfileBlockType.Gallery &&
                state.paramType != ProfileBlockType.Verification
            ) {
                // Aligned to the bottom of the Box, this panel is drawn over the list, not below
                // it.
                SubmitButtonPanel(
                    modifier = Modifier.align(alignment = Alignment.BottomCenter)
                ) {
                    Column {
                        // The inner call builds an object from the state, the keyboard controller
                        // and this controller, then invokes it with the Column's scope to emit the
                        // buttons.
                        SubmitButtonPanel(
                            state = state,
                            dialog = keyboardController,
                            controller = this@ProfileParamsController
                        )(this)
                    }
                }
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one picker is open at a time. The dialog
     * opens at time.hour and time.minute in 24-hour mode: a bundle at 9:30 opens on 09:30, and
     * choosing 18:15 sends hourOfDay 18 and minute 15 back along with the same bundle.
     */
    internal fun showTimePicker(time: ChangeTimeBundle) {
        timePickerDialog?.dismiss()
        timePickerDialog = TimePickerDialog(
            activity,
            { view, hourOfDay, minute ->
                onTimePicked(
                    time,
                    view,
                    hourOfDay,
                    minute
                )
            },
            time.hour,
            time.minute,
            true
        )
        timePickerDialog?.show()
    }

    /**
     * The TimePicker view is accepted but not used; only the bundle and the chosen values are
     * passed on.
     */
    private fun onTimePicked(
        time: ChangeTimeBundle,
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        // The original bundle is passed with the new values, so the view model receives the
        // context the picker was opened for.
        viewModel.onTimeChanged(time, hourOfDay, minute)
    }
}
