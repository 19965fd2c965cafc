/*
 * Shows a bottom-sheet dialog that asks for a phone number to request a callback. It shows either
 * a loading placeholder or the phone form, plus a submit button. ContentUI collects the view
 * model's loadingFlow and formStateFlow as Compose state and picks which body to draw from them.
 * Typing is reported to the view model through onPhoneChanged, submit goes to onSubmitClick, and
 * both the close icon and system back go to onBackPressed. The same view model instance is passed
 * to the base class, used by the UI, and given the bundle in setupViewModel.
 */
package classifieds.yalla.callback_presentation.ui.dialog

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.AppButton
import callback.CallbackModel
import classifieds.yalla.callback_presentation.ui.widget.CallBackFormUI
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import classifieds.yalla.design_system.design.compose.TopAppBar
import classifieds.yalla.presentation_base.widget.HorizontalButtonsContainer
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.conductor.ui.BaseBottomSheetDialogCompose
import app.resources2.DrawableIds

/**
 * Abstract, so it is only shown through a subclass; the bundle supplies the headline text and is
 * also assigned to the view model during setup.
 */
abstract class CallbackDialog(
    private val bundle: CallbackDialogBundle,
    private val viewModel: CallbackDialogViewModel
) : BaseBottomSheetDialogCompose(bundle, viewModel) {

    /**
     * Set once at construction, before any content is composed.
     */
    init {
        focusable = true
    }

    /**
     * Builds the form from one CallbackModel snapshot; only the typed text is kept as local state
     * here.
     */
    @Composable
    private fun ContentUINew(
        modifier: Modifier = Modifier,
        callback: CallbackModel
    ) {
        // remember has no key, so the field takes callback.phoneNumber only when this composable
        // enters composition; after that it keeps the user's text and cursor. If loading hides the
        // form and it comes back, the state is created again from the current phoneNumber.
        var fieldValue by remember { mutableStateOf(TextFieldValue(text = callback.phoneNumber)) }

        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // contentDescription is null, so accessibility services treat the image as decoration.
            Image(
                painter = painterResource(DrawableIds.ic_percent_gradient),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = Spacing.medium)
                    .size(SizeTokens.size48)
            )

            // The headline comes from the bundle, while the model's own title is passed into the
            // form below.
            Text(
                text = bundle.title,
                modifier = Modifier.padding(
                    start = Spacing.medium,
                    top = Spacing.medium,
                    end = Spacing.medium
                ),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.headline
            )

            // A tap on the phone code calls finishWithResult, not a code picker. A null
            // messageError becomes an empty string for the error slot.
            CallBackFormUI(
                title = callback.title,
                placeholder = callback.placeholder,
                phoneCode = callback.phoneCode,
                value = fieldValue,
                addTopExtraHeight = callback.addTopExtraHeight,
                isMultiPhoneCode = callback.isMultiPhoneCode,
                onPhoneCodeClick = { viewModel.finishWithResult() },
                onValueChange = { newValue ->
                    fieldValue = newValue
                    viewModel.onPhoneChanged(phone = newValue.text)
                },
                error = callback.messageError.orEmpty()
            )
        }
    }

    @Composable
    override fun ContentUI() {
        // Runs on every recomposition, so the sheet stays draggable whatever the base class set
        // before.
        isDraggable = true
        // True while loading; it switches the body between the spinner box and the form.
        val isDialogVisible by viewModel.loadingFlow.collectAsState()
        // Holds the CallbackModel that feeds ContentUINew whenever loading is false.
        val dialogState by viewModel.formStateFlow.collectAsState()
        // systemBarsPadding and imePadding keep the sheet clear of the system bars and the
        // on-screen keyboard while the number is typed.
        AppScaffold(
            content = {
                SurfaceLayout(
                    modifier = Modifier
                        .systemBarsPadding()
                        .imePadding()
                        .scrollable(
                            rememberScrollState(),
                            orientation = Orientation.Vertical
                        ),
                    shape = RoundedCornerShape(
                        topStart = Spacing.medium,
                        topEnd = Spacing.medium
                    ),
                    color = AppTheme.colors.surface
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The close icon calls the same view model handler as system back, so both
                        // dismiss paths behave the same.
                        TopAppBar(
                            navigationIcon = {
                                IconButton(
                                    onClick = viewModel::onBackPressed,
                                    content = {
                                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                                    }
                                )
                            }
                        )

                        // Fixed-height placeholder shown while the form is loading
                        if (isDialogVisible) {
                            androidx.compose.foundation.layout.Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(260.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The spinner is centered in the reserved box, so the sheet keeps
                                // its height while it waits.
                                loadingUI(true)
                            }
                        } else {
                            ContentUINew(callback = dialogState)
                        }

                        // The submit button sits outside the loading branch, so it is shown and
                        // clickable in both states.
                        HorizontalButtonsContainer {
                            AppButton(
                                onClick = viewModel::onSubmitClick,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .navigationBarsPadding()
                                    .animateContentSize(),
                                content = {
                                    Text(text = stringResource(R.string.callback_call_me_back))
                                },
                                trailContent = {
                                    Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
                                }
                            )
                        }
                    }
                }
            },
        )
    }

    /**
     * The view model decides whether back is consumed; its Boolean is returned unchanged to the
     * caller.
     */
    override fun onBackPressed(): Boolean = this.viewModel.onBackPressed()

    override fun setupViewModel() {
        super.setupViewModel()
        // Assigned after the base setup has run, so the bundle is set last on the view model that
        // the base class prepared.
        viewModel.bundle = bundle
    }
}
