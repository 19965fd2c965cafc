/*
 * Draws a user row with an avatar on the left and a column beside it holding the name, an optional
 * pro badge, a last-seen caption and a response-info caption. The last-seen text is rebuilt on
 * every recomposition from the online flag, the last visit value and the current server time,
 * which is read through the App singleton, so the app instance and its config interactor must be
 * ready. The online flag drives both the avatar state and the colour of the last-seen caption, so
 * the two always agree.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import classifieds.yalla.app.App
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Avatar
import classifieds.yalla.design_system.design.compose.AvatarState
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.presentation_base.widget.proBadge
import classifieds.yalla.shared.utils.LastSeenFormatter
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun UserInfoBlock(
    modifier: Modifier = Modifier,
    image: () -> Any?,
    onCLick: () -> Unit,
    name: String,
    showProLabel: Boolean = true,
    responseInfo: String? = null,
    online: Boolean,
    lastVisit: Long? = 0
) {
    // The reference time comes from the config interactor's server time, not the device clock. The
    // result may be null, and the caption below turns null into an empty string.
    val lastOnline = LastSeenFormatter.format(
        online,
        lastVisit,
        App.getInstance().getConfigInteractor().getCurrentServerTime()
    )
    Row(
        modifier
            .fillMaxWidth()
            .padding(top = Spacing.blockPadding, bottom = Spacing.blockPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding on both sides keeps one block padding between the image and the text column.
        // Only taps on the avatar reach onCLick, not taps anywhere on the row.
        Avatar(
            modifier = Modifier
                .padding(start = Spacing.blockPadding, end = Spacing.blockPadding),
            onClick = onCLick,
            size = AppAvatarDefaults.largeSize,
            state = if (online) AvatarState.ONLINE else AvatarState.DEFAULT,
        ) {
            // Loading and failure both show an empty box that fills the avatar, so only the
            // avatar's own background is visible until an image arrives. Crop fills the avatar
            // bounds without stretching the picture.
            GlideImage(
                imageModel = image,
                modifier = Modifier
                    .fillMaxSize(),
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                ),
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                },
                failure = {
                    Box(modifier = Modifier.matchParentSize())
                },
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(
                    top = Spacing.nameRowPadding,
                    bottom = Spacing.nameRowPadding
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = name,
                    modifier = Modifier.padding(end = Spacing.nameEndPadding),
                    style = AppTheme.typography.subtitle,
                    color = AppTheme.colors.text.primary
                )
                // The badge sits right after the name in the same row, and it is shown by default
                // because showProLabel defaults to true.
                if (showProLabel) {
                    proBadge()
                }
            }
            Text(
                text = lastOnline.orEmpty(),
                style = AppTheme.typography.caption,
                color = if (online) {
                    AppTheme.colors.online
                } else {
                    AppTheme.colors.text.secondary
                },
            )
            // This caption is composed even when responseInfo is null, as empty text, so the
            // column keeps its layout and the top padding.
            Text(
                text = responseInfo.orEmpty(),
                modifier = Modifier.padding(top = Spacing.infoTopPadding),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.text.secondary,
            )
        }
    }
}
