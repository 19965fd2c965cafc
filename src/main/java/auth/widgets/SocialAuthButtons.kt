/*
 * Renders a horizontal row of up to four social sign-in buttons, where each show flag decides
 * whether that button appears at all. The matching enabled flag only picks the active or inactive
 * drawable. The click action and caption text are passed through to drawSocialButton. isCompact
 * switches between two layouts: equal weighted slots, or natural-width buttons separated by fixed
 * spacers.
 */
package auth.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.click.ClickAction
import com.lalafo.R

/**
 * Every caller must supply all four show flags and all four click actions, even for hidden
 * buttons. Captions default to empty, which makes drawSocialButton omit the text line.
 */
@androidx.compose.runtime.Composable
fun     socialAuthButtons(modifier: Modifier = Modifier,
                          showFacebook: Boolean,
                          showGoogle: Boolean,
                          showVk: Boolean,
                          showOk: Boolean,
                          facebookEnabled: Boolean = true,
                          googleEnabled: Boolean = true,
                          vkEnabled: Boolean = true,
                          okEnabled: Boolean = true,
                          onFacebookClick: ClickAction,
                          onGoogleClick: ClickAction,
                          onVKClick: ClickAction,
                          onOKClick: ClickAction,
                          facebookText : String = "",
                          googleText : String = "",
                          vkText : String = "",
                          okText : String = "",
                          isCompact : Boolean = true,
                          ) {
    Row(
        modifier = modifier
    ) {
        // In compact mode each shown button gets weight 0.25f, so the row's width is split equally
        // among whichever buttons are visible. For example, with two shown, each takes half, not a
        // quarter. In non-compact mode buttons keep their natural width, and the spacers below set
        // the gaps.
        val mod = if(isCompact) Modifier.weight(0.25f) else Modifier

        if (showFacebook) {
            drawSocialButton(
                onClick = onFacebookClick,
                modifier = mod,
                painter = painterResource(if (facebookEnabled) R.drawable.ic_facebook else R.drawable.ic_facebook_inactive),
                contentDescription = facebookText,
            )
            // The spacer follows every shown button, including the last one, so a non-compact row
            // ends with a trailing 32dp gap.
            if(!isCompact) Spacer(Modifier.size(32.dp))
        }

        if (showGoogle) {
            drawSocialButton(
                onClick = onGoogleClick,
                modifier = mod,
                painter = painterResource(if (googleEnabled) R.drawable.ic_google else R.drawable.ic_google_inactive),
                contentDescription = googleText,
            )
            if(!isCompact) Spacer(Modifier.size(32.dp))
        }

        if (showVk) {
            drawSocialButton(
                onClick = onVKClick,
                modifier = mod,
                painter = painterResource(if (vkEnabled) R.drawable.ic_vk else R.drawable.ic_vk_inactive),
                contentDescription = vkText,
            )
            if(!isCompact) Spacer(Modifier.size(32.dp))
        }

        if (showOk) {
            drawSocialButton(
                onClick = onOKClick,
                modifier = mod,
                painter = painterResource(if (okEnabled) R.drawable.ic_ok else R.drawable.ic_ok_inactive),
                contentDescription = okText,
            )
             if(!isCompact) Spacer(Modifier.size(32.dp))
        }
    }
}

/**
 * Stacks a 48dp icon button over an optional caption, centred horizontally, and applies the
 * caller's modifier to the whole column. The default interaction source is remembered at this call
 * site, so press state survives recomposition.
 */
@androidx.compose.runtime.Composable
fun drawSocialButton(onClick: ClickAction,
                             modifier: Modifier = Modifier,
                             iconButtonModifier: Modifier = Modifier.size(48.dp),
                             enabled: Boolean = true,
                             interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
                             painter: Painter,
                             contentDescription : String = "",
                             ) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        IconButton(
            onClick = onClick,
            modifier = iconButtonModifier,
            enabled = enabled,
            interactionSource = interactionSource,
        ) {
            // The image's accessibility description is always the fixed text "Social Button". The
            // contentDescription parameter only feeds the visible caption below.
            Image(
                painter = painter,
                contentDescription = "Social Button",
            )
        }

        // Optional caption under the button
        if(contentDescription.isNotEmpty()) Text(
            text = contentDescription,
            style = MaterialTheme.typography.h4,
            color = colorResource(R.color.secondary_text),
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}
