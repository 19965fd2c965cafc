/*
 * Shows a chat as a single notification row built with Compose inside a ComposeView, and forwards
 * user gestures on that row to a ChatListener. The host must set content and listener before
 * binding. onBindViews then calls render, which wraps ItemUI in a swipe box and a click handler. A
 * swipe from end to start reports the chat as clicked. A long press toggles selection, and a tap
 * marks the chat read. Both the long press and the tap store the ChatVM the listener returns back
 * into content, so later gestures act on the updated chat.
 */
package classifieds.yalla.features.messenger.trigger_chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import chat.widgets.getChatBackgroundColor as chatBackgroundColor
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.messenger.chats.ChatListener
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.presentation_base.widget.SwipeToDelete
import classifieds.yalla.presentation_base.widget.getShapeForSwipeProgress
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage
import localization.localizedString
import app.renderer.BaseViewRenderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources

/**
 * Subclasses inherit the full rendering; only the binding hooks below come from BaseViewRenderer.
 */
abstract class ChatNotificationRender : BaseViewRenderer() {

    /**
     * Both lateinit fields must be assigned before onBindViews runs, or reading them throws.
     * Gesture callbacks read and overwrite content at the moment they fire, not at bind time.
     */
    lateinit var content: ChatVM
    lateinit var listener: ChatListener

    /**
     * Draws the row from the chat argument alone. It reads no renderer fields and calls no
     * listener, so any caller can reuse it with its own modifier for clicks and clipping.
     */
    @Composable
    fun ItemUI(modifier: Modifier = Modifier, chat: ChatVM) {
        with(AppTheme) {
            Row(
                modifier = modifier
            ) {
                val imageSize = 40.dp
                // Only the first matching branch is drawn. A chat that is selected and also has a
                // blocked ad shows the selection icon, not the blocked icon.
                when {
                    chat.isSelected -> Image(
                        painter = painterResource(id = DrawableIds.chat_select_delete_ic),
                        contentDescription = null,
                        modifier = Modifier
                            .size(imageSize)
                            .align(Alignment.CenterVertically)
                    )
                    // A null chatAd makes the safe call yield null, and null == true is false, so
                    // such a chat falls through to the image branch.
                    chat.chatAd?.isBlocked == true -> {
                        // The background and border come before padding in the chain, so the icon
                        // is inset inside the tinted, outlined square. This square is top-aligned,
                        // while the selection icon is centred vertically.
                        Image(
                            painter = painterResource(id = DrawableIds.ic_chat_ad_deleted),
                            contentDescription = null,
                            modifier = Modifier
                                .size(imageSize)
                                .background(
                                    colorResource(id = ColorIds.themed_blocked_color),
                                    RoundedCornerShape(Spacing.cornerRadius)
                                )
                                .border(
                                    1.dp,
                                    colorResource(id = ColorIds.themed_blocked_stroke_color)
                                )
                                .align(Alignment.Top)
                                .padding(Spacing.innerPadding)
                        )
                    }
                    else -> GlideImage(
                        imageModel = { chat.chatAd?.image },
                        modifier = Modifier
                            .size(imageSize)
                            .clip(RoundedCornerShape(Spacing.cornerRadius))
                            .align(Alignment.Top),
                        component = rememberImageComponent { },
                        imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                        loading = {
                            Box(
                                modifier = Modifier
                                    .size(imageSize)
                                    .background(Color(chat.placeholderColor))
                            )
                        },
                        failure = {
                            Image(
                                painter = painterResource(id = DrawableIds.ic_chat_ad_placeholder),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(imageSize)
                                    .background(Color(chat.placeholderColor))
                                    .padding(Spacing.placeholderPadding)
                            )
                        }
                    )
                }

                // The text column starts after a fixed gap from the 40 dp leading image.
                Column(
                    modifier = Modifier.padding(
                        start = Spacing.contentStartPadding
                    )
                ) {
                    // The message body is the payload rendered with toString(), so its text
                    // depends on that object's own toString.
                    Text(
                        text = chat.bottomChatMsg.payload.toString(),
                        modifier = Modifier.padding(bottom = Spacing.innerPadding),
                        color = colors.text.primary,
                        textAlign = TextAlign.Start,
                        style = typography.bodyMedium
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weight 1f makes the date take all leftover width, which pushes the
                        // "write" label to the row's trailing edge.
                        Text(
                            text = chat.bottomChatMsg.formattedDate,
                            modifier = Modifier.weight(1f),
                            color = colors.text.secondary,
                            textAlign = TextAlign.Start,
                            style = typography.labelSmall
                        )
                        Text(
                            text = localizedString(StringResources.chat_notifications_write),
                            color = colors.primary,
                            style = typography.labelMedium
                        )
                    }
                }
            }
        }
    }

    /**
     * Replaces the ComposeView's whole composition on each bind, so a recycled view shows only the
     * latest chat.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
    fun render(view: ComposeView) {
        // This snapshot is used only for the background colour. ItemUI and the listener calls read
        // the content property instead, so after a gesture replaces content, the background still
        // reflects the chat from bind time.
        val chat = content
        // The lambda reads content during composition. The value shown is whatever content holds
        // when the composition runs.
        view.setContent {
            AppScaffold(
                content = {
                    val hapticFeedback = LocalHapticFeedback.current
                    val state = rememberSwipeToDismissBoxState(
                        initialValue = SwipeToDismissBoxValue.Settled,
                        confirmValueChange = {
                            if (it == SwipeToDismissBoxValue.EndToStart) {
                                // The listener receives content as it is at swipe time. This may
                                // differ from the bound chat if an earlier long press or tap has
                                // replaced it.
                                listener.onChatClicked(content)
                            }
                            // The swipe only notifies the listener, the item itself is never dismissed
                            false
                        }
                    )
                    SwipeToDelete(
                        state = state,
                        content = {
                            ItemUI(
                                modifier = Modifier
                                    .clip(getShapeForSwipeProgress(state.progress))
                                    .background(chatBackgroundColor(chat))
                                    .combinedClickable(
                                        onLongClick = {
                                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                            content = listener.toggleChatSelection(content)
                                        },
                                        onClick = {
                                            val updated = listener.markChatRead(content)
                                            if (updated != null) {
                                                // A null result from markChatRead keeps the current
                                                // content. The property is a plain field, not
                                                // Compose state, so the new value reaches later
                                                // callbacks and the next bind rather than triggering
                                                // a recomposition.
                                                content = updated
                                            }
                                        }
                                    )
                                    .padding(Spacing.itemPadding),
                                chat = content
                            )
                        },
                        enabled = true
                    )
                }
            )
        }
    }

    /**
     * The view is built from the parent's context only and is not attached to the parent here.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView =
        ComposeView(parent.context)

    /**
     * The cast assumes the bound view was produced by createView. Any other View type throws a
     * ClassCastException.
     */
    override fun onBindViews(view: View) = render(view as ComposeView)

    /**
     * A constant. Unless a subclass overrides it, every instance reports the same view type.
     */
    override fun getViewType(): Int = 271
}
