/*
 * Renders one chat row in Compose from a ChatVM and a typing flag. The leading 48 dp picture is
 * chosen by a when over selection, ad blocking and the loaded image. Beside it a weighted column
 * stacks the text lines, each cut to one line with an ellipsis. ChatItemUI sets no background
 * itself and does not call getChatBackgroundColor, so a background reaches the row only through
 * the modifier a caller passes.
 */
package chat.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import com.lalafo.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/** Row background: highlighted while the chat is selected for deletion. */
@Composable
fun getChatBackgroundColor(chat: ChatVM): Color =
    if (chat.isSelected) colorResource(R.color.themed_selected_item_background)
    else colorResource(R.color.themed_controller_background)

/**
 * One row of the chats list: the ad image (or the opponent's avatar in a user-to-user chat), the
 * opponent's name with the date of the last message, the ad title, the last message (or the typing
 * label) and the number of unread messages.
 */
@Composable
fun ChatItemUI(modifier: Modifier = Modifier, chat: ChatVM, isTypingDots: Boolean = false) {
    Row(modifier = modifier) {
        // One size serves all three leading pictures and the loading and failure placeholders, so
        // the text column starts at the same offset in every row.
        val imageSize = 48.dp
        // Branches are checked top to bottom, so a selected chat shows the delete icon even when
        // its ad is blocked. Otherwise the loaded picture is the opponent avatar in a circle when
        // feedType is 3, and the ad image with rounded corners for any other value. While it
        // loads, a box in placeholderColor stands in, and on failure the placeholder icon is drawn
        // over that color.
        when {
            // Only this icon is centered vertically; the other two pictures keep the Row's default
            // top alignment.
            chat.isSelected -> Image(
                painter = painterResource(R.drawable.chat_select_delete_ic),
                contentDescription = null,
                modifier = Modifier.size(imageSize).align(Alignment.CenterVertically)
            )
            // Comparing with true makes a missing ad or a null flag count as not blocked, so those
            // chats fall through to the image.
            chat.chatAd?.isBlocked == true -> Image(
                painter = painterResource(R.drawable.ic_chat_ad_deleted),
                contentDescription = null,
                modifier = Modifier.size(imageSize).padding(Spacing.placeholderPadding)
            )
            else -> GlideImage(
                imageModel = { if (chat.chatIdHolder.feedType == 3) chat.opponentAvatar else chat.chatAd?.image },
                modifier = Modifier
                    .size(imageSize)
                    .clip(if (chat.chatIdHolder.feedType == 3) CircleShape else RoundedCornerShape(Spacing.cornerRadius)),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                loading = { Box(Modifier.size(imageSize).background(Color(chat.placeholderColor))) },
                failure = {
                    Image(
                        painter = painterResource(R.drawable.ic_chat_ad_placeholder),
                        contentDescription = null,
                        modifier = Modifier
                            .size(imageSize)
                            .background(Color(chat.placeholderColor))
                            .padding(Spacing.placeholderPadding)
                    )
                }
            )
        }
        // weight(1f) gives the column all the width left after the picture.
        Column(modifier = Modifier.weight(1f).padding(start = Spacing.contentStartPadding)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weighted name yields space to the date, so a long name is cut with an
                // ellipsis while the date stays whole.
                Text(
                    text = chat.chatUserName,
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.subtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = chat.bottomChatMsg.formattedDate,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.caption
                )
            }
            // With no ad, the title line is left out and the column has two text lines.
            chat.chatAd?.let {
                Text(
                    text = it.title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.caption,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The typing label appears only when the caller enables typing dots and the chat
                // reports typing; otherwise the payload is shown through toString, whatever its
                // type.
                Text(
                    text = if (isTypingDots && chat.typing) stringResource(R.string.chat_typing) else chat.bottomChatMsg.payload.toString(),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The unread counter shows only while there are unread messages.
                if (chat.unread > 0) {
                    // CircleShape behind text that is wider than tall draws a pill that widens
                    // with the digits, so 125 gets a longer badge than 3.
                    Text(
                        text = chat.unread.toString(),
                        modifier = Modifier
                            .background(AppTheme.colors.accent, CircleShape)
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.White,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}
