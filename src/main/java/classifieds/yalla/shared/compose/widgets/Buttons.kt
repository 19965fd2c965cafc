package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds

/**
 * Filled accent button with a white title.
 */
@Composable
fun PrimaryButton(modifier: Modifier, onClick: () -> Unit, title: String, enabled: Boolean = true) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(ColorIds.accent), contentColor = Color.White),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }
}

/**
 * Outlined button: accent border and title on a transparent background.
 */
@Composable
fun SecondaryButton(modifier: Modifier, onClick: () -> Unit, title: String) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(1.dp, colorResource(ColorIds.accent)),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = colorResource(ColorIds.accent))
    ) {
        Text(text = title, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }
}

/** The outlined button centred in [modifier]; [buttonModifier] sizes the button itself. */
@Composable
fun SecondaryButton(modifier: Modifier, onClick: () -> Unit, title: String, buttonModifier: Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        SecondaryButton(buttonModifier, onClick, title)
    }
}

/**
 * Filled submit button in containerColor (the accent by default) with a white title; while
 * isLoading a small white spinner stands in for the title.
 */
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    containerColor: Color = colorResource(ColorIds.accent),
    isLoading: Boolean = false,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = containerColor, contentColor = Color.White),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
        else Text(text = text, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }
}

/**
 * Outlined submit button: accent border and title on a transparent background.
 */
@Composable
fun OutlinedSubmitButton(modifier: Modifier = Modifier, onClick: () -> Unit, text: String, enabled: Boolean = true) =
    OutlinedColoredSubmitButton(modifier, onClick, text, enabled, colorResource(ColorIds.accent))

/**
 * Outlined submit button in pink: pink border and title on a transparent background.
 */
@Composable
fun OutlinedPinkSubmitButton(modifier: Modifier = Modifier, onClick: () -> Unit, text: String, enabled: Boolean = true) =
    OutlinedColoredSubmitButton(modifier, onClick, text, enabled, colorResource(ColorIds.pink))

/**
 * The outlined pink submit button centred in [modifier]; [buttonModifier] sizes the button itself
 * and [singleLine] keeps the title on one line.
 */
@Composable
fun OutlinedPinkSubmitButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    buttonModifier: Modifier,
    singleLine: Boolean = false,
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        OutlinedColoredSubmitButton(buttonModifier, onClick, text, enabled, colorResource(ColorIds.pink), singleLine)
    }
}

@Composable
private fun OutlinedColoredSubmitButton(modifier: Modifier, onClick: () -> Unit, text: String, enabled: Boolean, color: Color, singleLine: Boolean = false) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = color)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold),
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Icon-only button; the icon is tinted with the current content colour.
 */
@Composable
fun ImageIconButton(onClick: () -> Unit, modifier: Modifier = Modifier, icon: Painter) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = icon, contentDescription = null)
    }
}

/**
 * Filled action button (accent with a white title by default): an optional leading icon and the
 * title; while isLoading a small spinner stands in for them. isCompact uses the smaller caption
 * text.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    contentModifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    isCompact: Boolean = false,
    icon: Painter? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = colorResource(ColorIds.accent), contentColor = Color.White),
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        Row(contentModifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(if (isCompact) 16.dp else 24.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
            } else {
                icon?.let { Icon(painter = it, contentDescription = null, modifier = Modifier.padding(end = 8.dp)) }
                val style = if (isCompact) MaterialTheme.typography.caption else MaterialTheme.typography.button
                Text(text = text, style = style.copy(fontWeight = FontWeight.Bold))
            }
        }
    }
}

/**
 * Flat text button whose title is drawn in color (the accent by default).
 */
@Composable
fun TextActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    color: Color = colorResource(ColorIds.accent),
    textModifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, modifier = textModifier, color = color, style = MaterialTheme.typography.button)
    }
}
