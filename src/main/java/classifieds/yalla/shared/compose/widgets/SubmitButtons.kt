/*
 * Provides the bottom submit panel and a family of accent buttons for forms. The general
 * SubmitButtonPanel draws a surface with an optional divider and a fixed-height box that centres
 * whatever it is given. The short SubmitButtonPanel fills that box with a 48dp full-width
 * SubmitButton. The SubmitButton that takes buttonModifier centres the button in its own modifier
 * and forwards to the SubmitButton overload without that parameter, and one primaryButton forwards
 * the same way. The primaryButton overloads differ only in their parameter lists, so the arguments
 * a caller names decide which one runs.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lalafo.R

/**
 * Bottom panel holding the submit control: a surface of [height] in [backgroundColor] with rounded
 * top corners, a divider on top when [showDivider], and [content] centred in it. Nothing is shown
 * unless [isVisible].
 */
@Composable
fun SubmitButtonPanel(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    showDivider: Boolean = true,
    backgroundColor: Color = colorResource(R.color.themed_button_panel_background),
    cornerRadius: Dp = 0.dp,
    height: Dp = 80.dp,
    elevation: Dp = 0.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    // When hidden, nothing is composed, so the panel takes no space instead of leaving an empty
    // bar.
    if (isVisible) {
        // fillMaxWidth is added to the caller's modifier, and only the top corners are rounded;
        // the default radius of 0dp gives square corners.
        Surface(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
            color = backgroundColor,
            elevation = elevation,
        ) {
            Column {
                // The divider sits above the box and adds its own thickness to the panel, so with
                // the defaults the panel is Material's 1dp divider plus 80dp tall.
                if (showDivider) {
                    Divider(color = colorResource(R.color.themed_divider_color_v2))
                }
                // The box has a fixed height and 16dp side padding, so full-width content stops
                // 16dp from each edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center,
                    content = content,
                )
            }
        }
    }
}

/** The bottom panel with one full-width submit button. */
@Composable
fun SubmitButtonPanel(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = SubmitButtonPanel(modifier = modifier) {
    // The 48dp button in the default 80dp box leaves (80 − 48) / 2 = 16dp above and below it.
    SubmitButton(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        onClick = onClick,
        text = text,
        enabled = enabled,
    )
}

/** The submit button centred in [modifier]; [buttonModifier] sizes the button itself. */
@Composable
fun SubmitButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    containerColor: Color = colorResource(R.color.accent),
    isLoading: Boolean = false,
    buttonModifier: Modifier,
) {
    // modifier sizes and places the outer box and buttonModifier the button itself. buttonModifier
    // has no default, so only a call that passes it chooses this overload.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        SubmitButton(
            modifier = buttonModifier,
            onClick = onClick,
            text = text,
            enabled = enabled,
            containerColor = containerColor,
            isLoading = isLoading,
        )
    }
}

/** Filled accent button with a white title and a forward arrow, for going on to the next step. */
@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
) {
    // The button has no elevation in any state; the forward arrow follows the bold title with an
    // 8dp gap.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.accent), contentColor = Color.White),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    ) {
        Text(text = text, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp),
        )
    }
}

/** The accent primary button that can be disabled and shows a spinner while [loading]. */
@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean,
    loading: Boolean,
) = SubmitButton(
    modifier = modifier,
    onClick = onClick,
    text = text,
    enabled = enabled,
    isLoading = loading,
)

/**
 * The accent primary button with an optional leading [icon] in [iconTint] and [iconSize]; a compact
 * button has narrower padding and the caption text style.
 */
@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textModifier: Modifier = Modifier,
    isCompact: Boolean = false,
    icon: Painter? = null,
    iconTint: Color = Color.White,
    iconSize: Dp = 16.dp,
) {
    // A compact button keeps only 12dp of horizontal padding and no vertical padding; otherwise
    // Material's default content padding applies.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.accent), contentColor = Color.White),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        contentPadding = if (isCompact) PaddingValues(horizontal = 12.dp) else ButtonDefaults.ContentPadding,
    ) {
        // The optional icon comes before the title with an 8dp gap, and iconTint overrides the
        // button's white content colour.
        icon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(iconSize),
                tint = iconTint,
            )
        }
        // The title is limited to one line with the default overflow, so longer text is cut off;
        // compact buttons use the bold caption style and others the bold button style.
        Text(
            text = text,
            modifier = textModifier,
            maxLines = 1,
            style = (if (isCompact) MaterialTheme.typography.caption else MaterialTheme.typography.button).copy(fontWeight = FontWeight.Bold),
        )
    }
}

/** The secondary (text-only) button, its title in [color] and [textStyle]. */
@Composable
fun secondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    color: Color = colorResource(R.color.accent),
    textStyle: TextStyle = MaterialTheme.typography.button,
) {
    // The colour is given to Text directly, so it overrides the content colour that TextButton
    // provides.
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, color = color, style = textStyle)
    }
}

/**
 * A flat button in [color] with its own [indication], [shape] and [contentPadding]; the white text
 * is laid out by [horizontalArrangement] and kept to one line when [singleLine].
 */
@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    color: Color,
    indication: Indication?,
    shape: Shape,
    contentPadding: PaddingValues,
    singleLine: Boolean,
    textStyle: TextStyle,
    horizontalArrangement: Arrangement.Horizontal,
) {
    // This is a plain Row, not a Material Button, so there is no minimum size or elevation. It
    // clips and fills the shape first, then becomes clickable with its own remembered interaction
    // source and the caller's indication (null draws no press effect), and pads last so the
    // padding is tappable too.
    Row(
        modifier = modifier
            .clip(shape)
            .background(color, shape)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = indication, onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title is always white. singleLine keeps it to one line with an ellipsis; otherwise
        // it may wrap without limit and is only cut when its height is bounded.
        Text(
            text = text,
            color = Color.White,
            style = textStyle,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
