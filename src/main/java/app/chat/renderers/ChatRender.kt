/*
 * Renders one chat row as a Compose view inside a view-based list and routes its swipe, tap and
 * long-press gestures to a ChatListener. The host creates a bare ComposeView through createView
 * and assigns content and listener. onBindViews then hands the view to render, which installs the
 * composition. For selection toggling and marking read, the handlers store the ChatVM the listener
 * returns back into content, so later gestures act on the updated model.
 */
package app.chat.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import app.renderer.BaseViewRenderer
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.getShapeForSwipeProgress
import chat.widgets.ChatItemUI
import chat.widgets.getChatBackgroundColor

/**
 * The opt-in covers the experimental combinedClickable and swipe-to-dismiss state APIs used in
 * render.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
abstract class ChatRender : BaseViewRenderer() {

    /**
     * Both lateinit fields must be assigned before onBindViews runs, or reading them throws; the
     * gesture handlers replace content with models returned by the listener.
     */
    lateinit var content: ChatVM
    lateinit var listener: ChatListener

    /**
     * The cast holds because createView always returns a ComposeView; any other view type would
     * throw ClassCastException here.
     */
    override fun onBindViews(parent: View) {
        render(parent as ComposeView)
    }

    /**
     * The fixed type id 14 keeps chat rows apart from the filter buttons, which use 287 and 288.
     */
    override fun getViewType(): Int = 14

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView = ComposeView(parent.context)

    open fun render(view: ComposeView) {
        view.setContent {
            // vm is read once, when the content lambda runs, and feeds only the background color;
            // the handlers below read content at call time instead.
            val vm = content
            AppScaffold() {
                // dimens holds the haptic feedback handle and is used only by the long-press
                // handler.
                val dimens = LocalHapticFeedback.current
                // An end-to-start swipe is reported to the listener; the box itself never settles as dismissed.
                val state = rememberSwipeToDismissBoxState(
                    initialValue = SwipeToDismissBoxValue.Settled,
                    confirmValueChange = remember(this@ChatRender) {
                        { value ->
                            if (value == SwipeToDismissBoxValue.EndToStart) {
                                // content is read when the swipe is confirmed, so it reflects any
                                // earlier selection or read update made by the tap handlers.
                                listener.onChatLongClicked(content)
                            }
                            false
                        }
                    })
                // The row is clipped to a shape derived from state.progress, so its outline
                // changes as it is dragged; enabled is true for every chat.
                SwipeToDelete(
                    state = state, content = {
                        ChatItemUI(modifier = Modifier
                            .clip(getShapeForSwipeProgress(state.progress))
                            .background(getChatBackgroundColor(vm))
                            .combinedClickable(onLongClick = remember(dimens, this@ChatRender) {
                                {
                                    dimens.performHapticFeedback(HapticFeedbackType.LongPress)
                                    // The listener returns the toggled model, which replaces
                                    // content so the next gesture sends the updated selection
                                    // state.
                                    content = listener.toggleChatSelection(content)
                                }
                            },
                                onClick = remember(this@ChatRender) {
                                    {
                                        // A null result leaves content unchanged, and a non-null
                                        // result replaces it.
                                        listener.markChatRead(content)?.let {
                                            content = it
                                        }
                                    }
                                }
                            )
                            .padding(horizontal = Spacing.horizontalPadding, vertical = Spacing.verticalPadding),
                            chat = content)
                    }, enabled = true)
            }
        }
    }
}
