/*
 * Renders one chat row in a list as a ComposeView, with swipe-to-delete, tap and long-press all
 * passed to a ChatListener. Both content and listener must be set before bindView runs, because
 * the composition reads them. A swipe toward the start reports the chat for deletion but never
 * leaves the row dismissed. Tap and long-press callbacks can hand back a new ChatVM, which is
 * stored in content so later callbacks use it.
 */
package classifieds.yalla.features.messenger.chats.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.chats.widgets.ChatItemUI
import classifieds.yalla.features.messenger.chats.widgets.getChatBackgroundColor
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.getShapeForSwipeProgress
import app.renderer.BaseViewRenderer

abstract class ChatRender : BaseViewRenderer() {

    /**
     * The row's model; lateinit, so reading it before it is assigned throws.
     */
    lateinit var content: ChatVM

    lateinit var listener: ChatListener

    /**
     * Each bind calls setContent again, replacing the previous composition with one built from the
     * current content.
     */
    override fun bindView(view: ComposeView) = render(view)

    open fun render(view: ComposeView) {
        view.setContent {
            val chat = content

            AppTheme {
                val hapticFeedback = LocalHapticFeedback.current

                val swipeableState = rememberSwipeToDismissBoxState(
                    initialValue = SwipeToDismissBoxValue.Settled,
                    confirmValueChange = {
                        if (it == SwipeToDismissBoxValue.EndToStart) {
                            listener.onChatDeleted(content)
                        }
                        // The listener handles deletion; the item itself always snaps back
                        return@rememberSwipeToDismissBoxState false
                    }
                )

                SwipeToDelete(
                    swipeableState,
                    {
                        // The clip shape follows the swipe progress, so the row's corners change
                        // while it is dragged.
                        val shape = getShapeForSwipeProgress(swipeableState.progress)

                        ChatItemUI(
                            model = content,
                            modifier = Modifier
                                .clip(shape)
                                .background(getChatBackgroundColor(chat))
                                .combinedClickable(
                                    onLongClick = {
                                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                        content = listener.onChatLongClick(content)
                                    },
                                    onClick = {
                                        listener.onChatClicked(content)?.let { content = it }
                                    }
                                )
                                .padding(
                                    horizontal = Spacing.horizontal(),
                                    vertical = Spacing.vertical()
                                )
                        )
                    },
                    true
                )
            }
        }
    }

    /**
     * The inflater is not used and no layout params are set here; the view only needs the parent's
     * context.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context)
    }

    /**
     * Row type id; it differs from the 287 and 288 used by the chip renderers.
     */
    override val viewType = 14
}
