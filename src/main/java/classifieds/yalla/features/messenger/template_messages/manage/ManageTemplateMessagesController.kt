/*
 * Shows a Compose screen for managing chat template messages, and passes every user action to
 * ManageTemplateMessagesViewModel. The screen observes two flows from the view model. The state
 * flow supplies loading flags: while loading is set the list fades out and a loading UI appears,
 * and loadingDialog adds a progress dialog on top. The templates flow supplies the list content:
 * an empty state when there are no templates, otherwise a create button for an IdItem entry and a
 * swipeable row for each TemplateMessageVM, with an info footer in both cases. setupViewModel
 * gives the bundle to the view model after the base setup has run.
 */
package classifieds.yalla.features.messenger.template_messages.manage

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import strings.StringResources
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.features.messenger.template_messages.model.TemplateMessageVM
import classifieds.yalla.shared.compose.widgets.appDivider
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.GreenChips
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.compose.widgets.progressDialog
import classifieds.yalla.shared.compose.widgets.setSystemUiDefault
import classifieds.yalla.shared.compose.widgets.topAppBar
import classifieds.yalla.shared.compose.widgets.primaryButton
import classifieds.yalla.shared.conductor.ui.ViewModelController
import ids.IdItem

/**
 * The bundle goes to the base controller and is also kept here so setupViewModel can assign it to
 * the view model.
 */
class ManageTemplateMessagesController(
    private val bundle: ManageTemplateBundle,
    private val viewModel: ManageTemplateMessagesViewModel
) : ViewModelController(bundle, viewModel) {

    /**
     * Builds the whole screen as Compose content on the given ComposeView; savedViewState is not
     * read here.
     */
    override fun onCreateView(view: ComposeView, savedViewState: Bundle?) {
        view.setContent {
            AppTheme {
                setSystemUiDefault()
                Scaffold(
                    topBar = {
                        topAppBar(
                            title = StringResources.get(com.lalafo.R.string.chat_manage_template_title),
                            onBack = viewModel::onBackPressed
                        )
                    },
                    backgroundColor = colorResource(com.lalafo.R.color.themed_controller_background),
                ) {
                    // Every new state recomposes this block. loading hides the list and drives
                    // loadingUI, while loadingDialog only adds a dialog and leaves the list
                    // visible.
                    val uiState by viewModel.state.collectAsState()

                    AnimatedVisibility(
                        visible = !uiState.loading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // templates is collected inside the visible block, so it is observed while
                        // the list is composed, including during its fade-out.
                        val templates by viewModel.templates.collectAsState()
                        // derivedStateOf makes isEmpty change only when the list flips between
                        // empty and non-empty, not on every new list.
                        val isEmpty by remember { derivedStateOf { templates.isEmpty() } }

                        // padding(it) applies the Scaffold inner padding so the first row starts
                        // below the top bar.
                        LazyColumn(
                            Modifier
                                .padding(it)
                                .fillMaxSize()
                        ) {
                            if (isEmpty) {
                                // With no templates, this single row offers its own create action
                                // in place of the create button.
                                item { EmptyState(Modifier.animateItemPlacement()) }
                            } else {
                                // templates holds mixed entries; an entry that is neither IdItem
                                // nor TemplateMessageVM draws nothing except the divider below it.
                                items(templates) { item ->
                                    when (item) {
                                        is IdItem -> {
                                            // The create button appears wherever the view model
                                            // places the IdItem in the list order.
                                            CreateTemplate(Modifier.animateItemPlacement())
                                        }
                                        is TemplateMessageVM -> {
                                            TemplateMessageItem(
                                                modifier = Modifier.animateItemPlacement(),
                                                item = item,
                                                onClick = viewModel::editTemplateMessage,
                                                onDelete = viewModel::showDeleteTemplateMessageDialog
                                            )
                                        }
                                    }
                                    // Each entry, including the create button, is followed by a
                                    // divider inset 16dp from the end.
                                    appDivider(Modifier.padding(end = 16.dp))
                                }
                            }
                            // The footer is added outside the if, so the info text shows under
                            // both the empty state and the filled list.
                            item {
                                InfoSection(Modifier.animateItemPlacement())
                            }
                        }
                    }

                    // The dialog is drawn over the list and does not hide it.
                    if (uiState.loadingDialog) {
                        progressDialog()
                    }

                    // loadingUI receives the flag itself and decides its own visibility, so it is
                    // called on every composition.
                    loadingUI(uiState.loading)
                }
            }
        }
    }

    /**
     * Styled as a full-width flat row so it lines up with the template rows: rectangular shape
     * with a ripple, 16dp padding, and single-line, start-aligned, medium-weight text.
     */
    @Composable
    fun CreateTemplate(modifier: Modifier = Modifier) {
        return primaryButton(
            modifier = modifier
                .fillMaxWidth(),
            onClick = viewModel::createTemplate,
            text = StringResources.get(com.lalafo.R.string.chat_manage_template_create),
            color = colorResource(com.lalafo.R.color.accent),
            indication = ripple(),
            shape = RectangleShape,
            contentPadding = PaddingValues(16.dp),
            singleLine = true,
            textStyle = MaterialTheme.typography.button.copy(
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start
            ),
            horizontalArrangement = Arrangement.Start,
        )
    }

    /**
     * The action button calls the same createTemplate as the list button, so both paths open
     * template creation.
     */
    @Composable
    fun EmptyState(modifier: Modifier = Modifier) {
        EmptyViewUINew(
            modifier = modifier.padding(top = 48.dp, bottom = 24.dp),
            icon = painterResource(com.lalafo.R.drawable.ic_template_message_empty_state),
            title = StringResources.get(com.lalafo.R.string.chat_manage_template_empty_state),
            showActionButton = true,
            actionButtonText = StringResources.get(com.lalafo.R.string.chat_manage_template_create),
            onActionClick = viewModel::createTemplate,
        )
    }

    /**
     * Centered secondary-colored text on a strip in the box-border color, with 16dp horizontal and
     * 32dp vertical padding.
     */
    @Composable
    fun InfoSection(modifier: Modifier = Modifier) {
        Text(
            text = StringResources.get(com.lalafo.R.string.chat_manage_template_message_info),
            modifier = modifier
                .fillMaxWidth()
                .background(colorResource(com.lalafo.R.color.themed_box_border_color))
                .padding(horizontal = 16.dp, vertical = 32.dp),
            color = colorResource(com.lalafo.R.color.secondary_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }

    /**
     * Tapping a row passes the item to onClick for editing, and an end-to-start swipe passes it to
     * onDelete.
     */
    @Composable
    fun TemplateMessageItem(
        modifier: Modifier = Modifier,
        item: TemplateMessageVM,
        onClick: (TemplateMessageVM) -> Unit,
        onDelete: (TemplateMessageVM) -> Unit,
    ) {
        // The remembered state keeps its first callback, so it reads the row's current item
        val currentItem by rememberUpdatedState(item)
        // Swiping away only asks for deletion; the item itself never stays dismissed
        val dismissState = rememberDismissState(confirmStateChange = { state ->
            if (state == DismissValue.DismissedToStart) onDelete(currentItem)
            return@rememberDismissState false
        })

        // Only end-to-start swipes are enabled, and the background is empty, so nothing is drawn
        // behind the sliding row. Because confirmStateChange returns false, the row springs back,
        // and whether it disappears depends on the list the view model emits next.
        SwipeToDismiss(
            state = dismissState,
            modifier = modifier,
            directions = setOf(DismissDirection.EndToStart),
            background = {},
            dismissContent = {
                val shape = when {
                    // A negative offset means the row is being dragged toward the start. For
                    // example, at -30f the trailing corners round by 8dp, and at rest (0f) the
                    // corners are square.
                    dismissState.offset.value < 0f -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                    else -> RoundedCornerShape(0.dp)
                }

                Row(
                    modifier = Modifier
                        .clickable { onClick(item) }
                        .clip(shape)
                        .background(colorResource(com.lalafo.R.color.themed_controller_background))
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text column all the width the arrow icon leaves, so a
                    // long message is ellipsized instead of pushing the icon off the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        // The chip appears for any non-null tag, including an empty one.
                        item.tag?.run { GreenChips(text = this, selected = true) }
                        // The message is cut to one line with an ellipsis. Its 4dp top gap is
                        // applied only when the tag is non-empty, which separates it from the
                        // chip.
                        Text(
                            text = item.message,
                            modifier = when {
                                item.tag.isNullOrEmpty() -> Modifier
                                else -> Modifier.padding(top = 4.dp)
                            },
                            color = colorResource(com.lalafo.R.color.primary_text),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body2
                        )
                    }
                    // The arrow icon uses the message as its accessibility description, and
                    // Color.Unspecified keeps the drawable's own colors.
                    Icon(
                        painter = painterResource(com.lalafo.R.drawable.ic_arrow_next),
                        contentDescription = item.message,
                        modifier = Modifier.padding(start = 16.dp),
                        tint = Color.Unspecified
                    )
                }
            }
        )
    }

    /**
     * Runs the base setup first, then gives the view model the same bundle the controller was
     * built with.
     */
    override fun setupViewModel() {
        super.setupViewModel()
        viewModel.bundle = bundle
    }
}
