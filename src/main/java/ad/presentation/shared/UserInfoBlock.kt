/*
 * Shows a user row with an avatar on the left and, beside it, the name with an optional pro badge,
 * a last-seen line and a description. The avatar ring, the last-seen text color and the formatted
 * last-seen string all follow the same isOnline flag. The image arrives as a lambda and goes
 * straight to Glide, and the click handler is attached only to the avatar, not to the whole row.
 */
package ad.presentation.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import classifieds.yalla.app.App
import classifieds.yalla.design_system.design.compose.AppAvatarDefaults
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.AvatarState
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.avatar
import classifieds.yalla.presentation_base.widget.ProBadge
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import classifieds.yalla.shared.utils.LastSeenFormatter

@Composable
fun UserInfoBlock(
    modifier: Modifier = Modifier,
    image: () -> Any?,
    onCLick: () -> Unit,
    name: String,
    showProBadge: Boolean = true,
    description: String? = null,
    isOnline: Boolean,
    lastSeen: Long? = 0L
) {

    // This runs on every recomposition and reads resources through the App singleton rather than
    // the composition's context. lastSeen is nullable and defaults to 0L, and the formatter's
    // result may be null, which the caption below turns into an empty string.
    val lastSeenStr = LastSeenFormatter.formatLastSeen(isOnline, lastSeen, App.instance().appComponent().resources())

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Spacing.contentPadding(), bottom = Spacing.contentPadding())
    ) {

        avatar(
            modifier = Modifier.padding(start = Spacing.contentPadding(), end = Spacing.contentPadding()),
            onClick = onCLick,
            size = AppAvatarDefaults.defaultSize(),
            state = if (isOnline) AvatarState.ONLINE else AvatarState.DEFAULT
        ) {
            // Loading and failure slots are empty, so nothing is drawn inside the avatar until the
            // image loads, or at all if loading fails.
            GlideImage(
                imageModel = image,
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop),
                loading = { },
                failure = { }
            )
        }
        Column {
            Row(
                modifier = Modifier.padding(top = Spacing.compactPadding(), bottom = Spacing.compactPadding())
            ) {

                androidx.compose.material.Text(
                    modifier = Modifier.padding(end = Spacing.itemSpacing()),
                    color = AppTheme.colors.text.primary,
                    text = name,
                    style = AppTheme.typography.title
                )
                // showProBadge defaults to true, so callers must pass false to hide the badge for
                // users without pro status.
                if (showProBadge) {
                    ProBadge()
                }
            }

            // Uses the online color only when isOnline is true, matching the ONLINE avatar state
            // chosen above.
            androidx.compose.material.Text(
                color = if (isOnline) AppTheme.colors.online else AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption,
                text = lastSeenStr ?: ""
            )

            // This Text is always emitted, even for a null description, so its top padding and an
            // empty line still take space under the last-seen caption.
            androidx.compose.material.Text(
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption,
                text = description?:"",
                modifier = Modifier.padding(top = Spacing.textPadding())
            )
        }
    }
}
