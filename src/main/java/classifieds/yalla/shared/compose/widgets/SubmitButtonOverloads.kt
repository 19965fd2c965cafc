/*
 * Offers three submitButton overloads that Kotlin tells apart by their parameters. The first draws
 * the filled Material button with a loading state, the second forwards to SubmitButtonPanel, and
 * the third turns a ButtonVM's style into a colour and one of three shapes: filled, text-only or
 * outlined. The filled server buttons are drawn by the first overload, so its defaults (enabled,
 * not loading, no elevation, no icon) also apply to them.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.modals.models.ButtonVM
import com.lalafo.R

/**
 * The filled submit button centred in [modifier]; [buttonModifier] sizes the button itself (the
 * whole of [modifier] by default). While [isLoading] a spinner in [progressColor] stands in for the
 * title; an [icon] follows the title. [textColor] defaults to the content colour of [colors].
 */
@Composable
fun submitButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    buttonModifier: Modifier = Modifier.fillMaxSize(),
    progressColor: Color = Color.White,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.accent), contentColor = Color.White),
    textColor: Color = Color.Unspecified,
    icon: Painter? = null,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The three zero values flatten the button in its default, pressed and disabled states.
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            colors = colors,
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        ) {
            // Loading replaces both the title and the icon with the spinner, but the button stays
            // clickable unless the caller also passes enabled = false.
            if (isLoading) {
                // A 24dp spinner with a 2dp stroke keeps the loading button about the height of a
                // text one.
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = progressColor, strokeWidth = 2.dp)
            } else {
                Text(text = text, color = textColor, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
                // The button's content is laid out as a row, so the icon follows the title with an
                // 8dp gap and takes the content colour of colors.
                icon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(16.dp),
                    )
                }
            }
        }
    }
}

/** The bottom submit panel with one full-width button titled [text] that runs [onSubmit]. */
@Composable
fun submitButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onSubmit: () -> Unit,
) = SubmitButtonPanel(onClick = onSubmit, text = text, modifier = modifier, enabled = enabled)

/**
 * A full-width button drawn from a server [button]: primary styles are filled in their colour,
 * secondary styles outlined in it, and a link is a text button.
 */
@Composable
fun submitButton(
    modifier: Modifier = Modifier,
    button: ButtonVM,
    onClick: () -> Unit,
) {
    // The style is read once and decides both the colour and which kind of button is drawn.
    val style = button.buttonStyle
    // The colour is white for the White styles, red for the Red ones and blue for the Blue ones;
    // every other style, PrimaryGreen and Link included, gets accent.
    val color = colorResource(
        when (style) {
            ButtonStyle.PrimaryWhite, ButtonStyle.SecondaryWhite -> R.color.white
            ButtonStyle.PrimaryRed, ButtonStyle.SecondaryRed -> R.color.red
            ButtonStyle.PrimaryBlue, ButtonStyle.SecondaryBlue -> R.color.blue
            else -> R.color.accent
        }
    )
    when (style) {
        // Primary styles are filled in the colour with white text, except PrimaryWhite, which uses
        // primary_text so its title shows on the white fill; for example PrimaryGreen gives an
        // accent fill with white text.
        ButtonStyle.PrimaryWhite, ButtonStyle.PrimaryGreen, ButtonStyle.PrimaryRed, ButtonStyle.PrimaryBlue -> submitButton(
            modifier = modifier.fillMaxWidth(),
            onClick = onClick,
            text = button.text,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color,
                contentColor = if (style == ButtonStyle.PrimaryWhite) colorResource(R.color.primary_text) else Color.White,
            ),
        )
        // Link ignores the computed colour, and secondaryButton draws it in its default accent.
        // The else branch below takes the Secondary styles and any style not named here, outlined
        // on a transparent background.
        ButtonStyle.Link -> secondaryButton(modifier = modifier.fillMaxWidth(), onClick = onClick, text = button.text)
        else -> OutlinedButton(
            onClick = onClick,
            modifier = modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, color),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = color),
        ) {
            // The outlined title takes its colour from contentColor, so text and the 1dp border
            // share the same colour.
            Text(text = button.text, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
        }
    }
}
