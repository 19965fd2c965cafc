/*
 * Renders one chat row as a Compose view inside a view-based renderer. createView makes an empty
 * ComposeView, and onBindViews fills it using the content and listener fields, which are lateinit
 * and must be set before binding. The row shows ChatItemUI inside a swipe-to-delete box. A tap
 * asks the listener to mark the chat read, a long press toggles selection, and an end-to-start
 * swipe calls onChatLongClicked. The click handlers write the ChatVM returned by the listener back
 * into content, so later gestures act on the updated model.
 */
package app.chat.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.getShapeForSwipeProgress
import app.renderer.BaseViewRenderer
import chat.widgets.ChatItemUI
import chat.widgets.getChatBackgroundColor

abstract class ChatUserToUserRenderer : BaseViewRenderer() {

    lateinit var listener: ChatListener
    lateinit var content: ChatVM

    override fun onBindViews(view: View) {
        // The cast holds as long as the bound view comes from createView, which returns a
        // ComposeView.
        renderContent(view as ComposeView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView = ComposeView(parent.context)

    override fun getViewType(): Int = 226

    open fun renderContent(view: ComposeView) {
        view.setContent {
            AppScaffold {
                val hapticFeedback = LocalHapticFeedback.current
                // chat holds the value of content read when this block composed, and the
                // background colour uses it. Because content is a plain field, assigning it in a
                // handler does not by itself trigger recomposition.
                val chat = content

                // The swipe never settles as dismissed; the listener handles the end-to-start swipe.
                val swipeCallback = { dismissValue: SwipeToDismissBoxValue ->
                    if (dismissValue == SwipeToDismissBoxValue.EndToStart) {
                        // The callback reads content when the swipe finishes, so it passes the
                        // current field value, including any update made by an earlier tap or long
                        // press.
                        listener.onChatLongClicked(content)
                    }
                    false
                }

                val state = rememberSwipeToDismissBoxState(
                    confirmValueChange = swipeCallback,
                    initialValue = SwipeToDismissBoxValue.Settled
                )

                SwipeToDelete(
                    state = state,
                    content = {
                        val onLongClick = remember(hapticFeedback, this@ChatUserToUserRenderer) {
                            {
                                // The long-press lambda is remembered against the haptic feedback
                                // and the renderer, so it stays the same across recompositions. It
                                // reads content on each call instead of capturing a copy.
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                // toggleChatSelection returns the updated model, and that model
                                // replaces content so the next long press toggles from the new
                                // selection state.
                                content = listener.toggleChatSelection(content)
                            }
                        }

                        val onClick = remember(this@ChatUserToUserRenderer) {
                            {
                                // markChatRead may return null. In that case content keeps its
                                // previous value, and the chat is left as it was.
                                val chatVM = listener.markChatRead(content)
                                if (chatVM != null) {
                                    content = chatVM
                                }
                            }
                        }

                        val chatItemModifier = Modifier
                            .clip(shape = getShapeForSwipeProgress(state.progress))
                            .background(color = getChatBackgroundColor(chat))
                            .combinedClickable(
                                onClick = onClick,
                                onLongClick = onLongClick
                            )
                            .padding(
                                horizontal = Spacing.horizontalPadding,
                                vertical = Spacing.verticalPadding
                            )
                        ChatItemUI(
                            modifier = chatItemModifier,
                            chat = content,
                            isTypingDots = false
                        )
                    },
                    enabled = true
                )
            }
        }
    }
}
