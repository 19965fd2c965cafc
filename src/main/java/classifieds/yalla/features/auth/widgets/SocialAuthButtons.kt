/*
 * Renders up to four social sign-in buttons in one row, each shown only when its availability flag
 * is true. SocialAuthButtons decides for each provider whether it appears, which icon it uses
 * (normal or inactive, chosen by the verified flag) and how its slot is sized. It then hands the
 * drawing to SocialButton, which stacks a 48dp icon button over an optional caption. Nothing is
 * stored apart from the interaction source that SocialButton remembers by default.
 */
package classifieds.yalla.features.auth.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

/**
 * The verified flags default to true and the titles default to empty, so by default each button
 * shows its normal icon with no caption.
 */
@Composable
fun SocialAuthButtons(
    modifier: Modifier = Modifier,
    isFacebookAvailable: Boolean,
    isGoogleAvailable: Boolean,
    isVKAvailable: Boolean,
    isOKAvailable: Boolean,
    isFacebookVerified: Boolean = true,
    isGoogleVerified: Boolean = true,
    isVKVerified: Boolean = true,
    isOKVerified: Boolean = true,
    onFacebookClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onVKClick: () -> Unit,
    onOKClick: () -> Unit,
    facebookTitle: String = "",
    googleTitle: String = "",
    vkTitle: String = "",
    okTitle: String = "",
    isAuthMode: Boolean = true,
) {
    Row(modifier = modifier) {
        // In auth mode the buttons share the row width; otherwise they are separated by fixed spacers.
        if (isFacebookAvailable) {
            SocialButton(
                onClick = onFacebookClick,
                modifier = if (isAuthMode) Modifier.weight(0.25f) else Modifier,
                modifierIconButton = Modifier.size(48.dp, 48.dp),
                painter = painterResource(
                    id = if (isFacebookVerified) DrawableIds.ic_facebook else DrawableIds.ic_facebook_inactive
                ),
                text = facebookTitle,
            )
            // A spacer follows each visible button, the last one included, so in this mode the row
            // also ends with a 32dp gap.
            if (!isAuthMode) {
                Spacer(modifier = Modifier.width(32.dp))
            }
        }

        if (isGoogleAvailable) {
            SocialButton(
                onClick = onGoogleClick,
                modifier = if (isAuthMode) Modifier.weight(0.25f) else Modifier,
                modifierIconButton = Modifier.size(48.dp, 48.dp),
                painter = painterResource(
                    id = if (isGoogleVerified) DrawableIds.ic_google else DrawableIds.ic_google_inactive
                ),
                text = googleTitle,
            )
            if (!isAuthMode) {
                Spacer(modifier = Modifier.width(32.dp))
            }
        }

        if (isVKAvailable) {
            SocialButton(
                onClick = onVKClick,
                modifier = if (isAuthMode) Modifier.weight(0.25f) else Modifier,
                modifierIconButton = Modifier.size(48.dp, 48.dp),
                painter = painterResource(
                    id = if (isVKVerified) DrawableIds.ic_vk else DrawableIds.ic_vk_inactive
                ),
                text = vkTitle,
            )
            if (!isAuthMode) {
                Spacer(modifier = Modifier.width(32.dp))
            }
        }

        if (isOKAvailable) {
            SocialButton(
                onClick = onOKClick,
                modifier = if (isAuthMode) Modifier.weight(0.25f) else Modifier,
                modifierIconButton = Modifier.size(48.dp, 48.dp),
                painter = painterResource(
                    id = if (isOKVerified) DrawableIds.ic_ok else DrawableIds.ic_ok_inactive
                ),
                text = okTitle,
            )
            if (!isAuthMode) {
                Spacer(modifier = Modifier.width(32.dp))
            }
        }
    }
}

/**
 * The enabled flag and the interaction source pass straight through to the IconButton. The default
 * source is remembered, so press state survives recomposition, and a caller can pass its own
 * source to observe presses.
 */
@Composable
fun SocialButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    modifierIconButton: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    painter: Painter,
    text: String = "",
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        IconButton(
            onClick = onClick,
            modifier = modifierIconButton,
            enabled = enabled,
            interactionSource = interactionSource,
        ) {
            // Every provider gets the same fixed content description.
            Image(
                painter = painter,
                contentDescription = "Social Button",
            )
        }

        // An empty title leaves out the whole Text, including its 8dp top padding, so a button
        // without a caption is only as tall as its 48dp icon button.
        if (text.isNotEmpty()) {
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = colorResource(id = ColorIds.secondary_text),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
