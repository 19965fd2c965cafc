/*
 * Renders one chat row of a list as a Compose view, with swipe-to-delete, tap and long-press
 * handling. createView makes an empty ComposeView, and bindView passes it to render, which sets
 * its Compose content from the current content and listener. Each gesture is forwarded to the
 * listener. Both lateinit fields must be assigned before bindView runs, or render fails when it
 * reads them.
 */
package classifieds.yalla.features.messenger.chats.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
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
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.YallaTheme
import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.chats.widgets.Chat
import classifieds.yalla.features.messenger.chats.widgets.chatBackgroundColor
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.getShapeForSwipeProgress
import app.renderer.BaseViewRenderer

abstract class ChatUserToUserRender : BaseViewRenderer() {
    
    /**
     * The cast succeeds only for views made by createView, which always returns a ComposeView.
     */
    override fun bindView(vh: View) {
        render(vh as ComposeView)
    }
    
    override fun viewType(): Int = 226
    
    /**
     * Read when the composition is built, and replaced later by values returned from the
     * listener's click callbacks.
     */
    lateinit var content: ChatVM

    lateinit var listener: ChatListener

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context)
    }

    /**
     * Open so subclasses can change the row, and opted in because combinedClickable is marked
     * experimental.
     */
    @OptIn(ExperimentalFoundationApi::class)
    open fun render(vh: ComposeView) {
        vh.setContent {
            YallaTheme {
                val haptics = LocalHapticFeedback.current
                val chat = content
                // confirmValueChange always returns false, so the box never stays dismissed and
                // the row springs back to Settled. Only an EndToStart swipe calls onChatDelete, so
                // any removal of the row is up to the listener, and a StartToEnd swipe does
                // nothing.
                val state = rememberSwipeToDismissBoxState(
                    initialValue = SwipeToDismissBoxValue.Settled,
                    confirmValueChange = {
                        if (it == SwipeToDismissBoxValue.EndToStart) {
                            listener.onChatDelete(content)
                        }
                        false
                    }
                )
                SwipeToDelete(
                    state,
                    {
                        // A long click always replaces content with the listener's result. A plain
                        // click replaces it only when the result is non-null, and a null keeps the
                        // current chat. The clip shape follows the swipe progress.
                        Chat(
                            modifier = Modifier
                                .clip(getShapeForSwipeProgress(state.progress))
                                .background(chatBackgroundColor(chat))
                                .combinedClickable(
                                    onLongClick = {
                                        haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                        content = listener.onChatLongClick(content)
                                    },
                                    onClick = {
                                        val updated = listener.onChatClick(content)
                                        updated?.let { content = it }
                                    }
                                )
                                .padding(horizontal = Spacing.m, vertical = Spacing.s),
                            chat = content,
                            isVipUser = false
                        )
                    },
                    true
                )
            }
        }
    }
    
}
