/*
 * Two pieces of the collapsed profile header: an avatar loaded by Glide into a circle that fills
 * its parent, and a settings icon button that can show an accent dot. Both take their colours from
 * AppTheme.
 */
package classifieds.yalla.profile_presentation.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.profile_presentation.ui.profile.ProfileUIState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

// Round avatar of the collapsed profile header (same image as the details block).
@Composable
internal fun ProfileAvatar(profileUiState: ProfileUIState) {
    // The image model is a lambda, so the avatar value is read when the image loads. Crop fills
    // the circle without empty bands.
    GlideImage(
        imageModel = { profileUiState.avatar },
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(AppTheme.colors.avatar.background),
        imageOptions = ImageOptions(alignment = Alignment.Center, contentScale = ContentScale.Crop),
    )
}

// Settings action of the collapsed header; counters shows a dot over the icon.
@Composable
internal fun ProfileHeaderActions(counters: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The Box lets the dot sit over the icon, and align(TopEnd) is available only inside its
        // BoxScope.
        Box {
            Icon(
                painter = painterResource(com.lalafo.R.drawable.ic_settings),
                contentDescription = null,
                tint = AppTheme.colors.text.primary
            )
            // When counters is false, the dot is not composed at all.
            if (counters) {
                // An 8dp circle pinned to the icon's top-end corner. It is clipped before the
                // background is drawn, so the fill is round.
                Box(
                    Modifier
                        .size(8.dp)
                        .align(Alignment.TopEnd)
                        .clip(CircleShape)
                        .background(AppTheme.colors.accent)
                )
            }
        }
    }
}
