/*
 * Renders a Compose screen for adding a chat template message: a tag chip, a tag field, a message
 * field and a save button, with a delete action in the toolbar. The controller keeps no screen
 * state of its own. Each widget reads a StateFlow from the view model through collectAsState, and
 * user input goes back through the view model's change handlers, so the screen shows only what
 * those flows emit. The view model gets the bundle in setupViewModel.
 */
package classifieds.yalla.features.messenger.template_messages.add

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.widgets.labelUI
import classifieds.yalla.shared.compose.widgets.InputText
import classifieds.yalla.shared.compose.widgets.InputTextArea
import classifieds.yalla.shared.compose.widgets.actionButton
import classifieds.yalla.shared.compose.widgets.GreenChips
import classifieds.yalla.shared.compose.widgets.setSystemUiWithSubmitPanel
import classifieds.yalla.shared.compose.widgets.ToolbarIconButton
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.conductor.ui.ViewModelController
import app.resources2.ColorIds
import app.resources2.DrawableIds
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.lalafo.R.string as StringRes
import text.asString
import classifieds.yalla.shared.compose.theme.AppTheme

/**
 * The same bundle goes to the base controller and, in setupViewModel, to the view model's
 * initialize call.
 */
class AddTemplateMessageController(
    private val viewModel: AddTemplateMessageViewModel,
    private val bundle: AddTemplateBundle,
) : ViewModelController(bundle, viewModel) {

    override fun onCreateView(view: ComposeView, savedInstanceState: Bundle?) {
        view.setContent {
            AppTheme {
                // Called inside AppTheme so the system bar setup runs in the themed composition on
                // every recomposition of this content.
                setSystemUiWithSubmitPanel()

                val background = colorResource(id = ColorIds.themed_controller_background)
                // Status and navigation bar padding goes on the Scaffold, so the toolbar and
                // content stay clear of the system bars drawn by setSystemUiWithSubmitPanel.
                Scaffold(
                    modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
                    topBar = {
                        topAppBar(
                            title = StringRes.chat_manage_template_create.asString(),
                            onNavigationClick = viewModel::onBackPressed,
                            actions = {
                                if (viewModel.editModeFlow.collectAsState().value) {
                                    // Shown only while editModeFlow holds true. Reading the flow
                                    // inside the actions lambda means only the toolbar actions
                                    // recompose when edit mode changes.
                                    ToolbarIconButton(
                                        onClick = viewModel::showDeleteConfirmation,
                                        painter = painterResource(DrawableIds.ic_delete),
                                    )
                                }
                            }
                        )
                    },
                    backgroundColor = background
                ) { paddings ->
                    Box(
                        modifier = Modifier
                            .padding(paddings)
                            .fillMaxSize()
                            .imePadding(),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // The 80dp bottom padding keeps the last scrolled field from ending under
                        // the save button, which is drawn over the bottom of the same Box.
                        // imePadding on the Box shrinks it when the keyboard opens, so the button
                        // moves up above the keyboard.
                        Column(
                            modifier = Modifier
                                .padding(bottom = 80.dp)
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            val tagLabel = viewModel.tagLabelFlow.collectAsState()
                            // Always drawn unselected. It shows whatever tagLabelFlow holds,
                            // turned into text with toString.
                            GreenChips(
                                modifier = Modifier.padding(16.dp),
                                text = tagLabel.value.toString(),
                                selected = false
                            )

                            val tagInputEntity = viewModel.tagInputFlow.collectAsState()
                            val focusManager = LocalFocusManager.current
                            // Remembered so the requester survives recomposition. The same
                            // instance goes to both the tag and message inputs, along with the
                            // shared focus manager.
                            val focusRequester = remember { FocusRequester() }
                            val tagTitle = StringRes.chat_manage_template_tag_title.asString()
                            // The required marker comes from the current tag input entity, not
                            // from a fixed value, so the view model decides whether the tag is
                            // mandatory.
                            labelUI(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                text = tagTitle,
                                isRequired = tagInputEntity.value.isRequired,
                                textStyle = MaterialTheme.typography.subtitle1
                            )
                            // Each change goes to onTagInputChanged. The field redraws only when
                            // tagInputFlow emits a new entity.
                            InputText(
                                item = tagInputEntity.value,
                                onInputParamChanged = viewModel::onTagInputChanged,
                                focusManager = focusManager,
                                focusRequester = focusRequester
                            )

                            val messageInputEntity = viewModel.messageInputFlow.collectAsState()
                            // Uses the message entity's isRequired flag, like the tag label above.
                            labelUI(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 4.dp),
                                text = StringRes.all__message.asString(),
                                isRequired = messageInputEntity.value.isRequired,
                                textStyle = MaterialTheme.typography.subtitle1
                            )

                            Text(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                                text = StringRes.chat_template_message_info.asString(),
                                color = colorResource(id = ColorIds.secondary_text),
                                style = MaterialTheme.typography.body2
                            )

                            // Edits go to onMessageInputChanged. The shown text comes back through
                            // messageInputFlow.
                            InputTextArea(
                                item = messageInputEntity.value,
                                onInputParamChanged = viewModel::onMessageInputChanged,
                                focusManager = focusManager,
                                focusRequester = focusRequester,
                            )
                        }

                        val keyboardController = LocalSoftwareKeyboardController.current
                        // The view model decides whether saving is allowed through
                        // saveEnabledFlow. The button itself does no validation.
                        val actionEnabled = viewModel.saveEnabledFlow.collectAsState()
                        actionButton(
                            modifier = Modifier.align(Alignment.BottomCenter),
                            text = StringRes.all_save.asString(),
                            enabled = actionEnabled.value,
                            onClick = {
                                viewModel.saveTemplateMessage()
                                keyboardController?.hide()
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * The base setup runs first, then the view model is initialized with the controller's bundle.
     */
    override fun setupViewModel() {
        super.setupViewModel()

        viewModel.initialize(bundle)
    }
}
