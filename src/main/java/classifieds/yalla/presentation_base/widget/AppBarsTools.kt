/*
 * Composables that set the status and navigation bar colors through the accompanist
 * SystemUiController, plus toolbar icon and text buttons built on the Material buttons. Two of the
 * presets pick colors from themed resources or the dark-theme flag and pass them to
 * SetSystemUiColor. The translucent preset talks to the controller itself. Every color change is
 * applied from a SideEffect, so the window is only touched after a composition commits, and it is
 * applied again on each recomposition. The buttons wrap IconButton and TextButton and take their
 * tint and label color from the button colors or the theme.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

import app.resources2.ColorIds

@Composable
fun SetSystemUiColor(statusBarColor: Color, navigationBarColor: Color) {
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Keyed on the controller and both colors, so a new lambda is built only when one of them
    // changes. The SideEffect still runs after every successful recomposition and reapplies the
    // current colors.
    val onClick: () -> Unit = remember(systemUiController, statusBarColor, navigationBarColor) {
        {
            applySystemUiColors(systemUiController, statusBarColor, navigationBarColor)
        }
    }
    // SideEffect runs only once composition has been applied, so a composition that is thrown away
    // never changes the system bars.
    SideEffect(onClick)
}

private fun applySystemUiColors(
    systemUiController: SystemUiController,
    statusBarColor: Color,
    navigationBarColor: Color,
) {
    systemUiController.setStatusBarColor(statusBarColor)
    systemUiController.setNavigationBarColor(navigationBarColor)
}

@Composable
fun SetSystemUiDefault() {
    SetSystemUiColor(
        colorResource(ColorIds.themed_controller_background),
        colorResource(ColorIds.themed_controller_background)
    )
}

@Composable
fun SetSystemUiTranslucentInvertedStatusIcons(color: Color) {
    val systemUiController: SystemUiController = rememberSystemUiController()
    // isSystemInDarkTheme is composable, so it is read here during composition and passed in. It
    // could not be called inside the side-effect lambda.
    val darkTheme = isSystemInDarkTheme()
    val onClick: () -> Unit = remember(systemUiController, darkTheme, color) {
        {
            applyTranslucentInvertedStatusIcons(systemUiController, darkTheme, color)
        }
    }
    SideEffect(onClick)
}

private fun applyTranslucentInvertedStatusIcons(
    systemUiController: SystemUiController,
    darkTheme: Boolean,
    color: Color,
) {
    // Transparent status bar with icons contrasting the current theme
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = !darkTheme)
    // The navigation bar takes the caller's color as given, while the status bar over it stays
    // transparent.
    systemUiController.setNavigationBarColor(color)
}

@Composable
fun SetSystemUiWithSubmitPanel() {
    val background = colorResource(ColorIds.themed_controller_background)
    // In dark theme the navigation bar matches the submit button container color. In light theme
    // both bars use the controller background.
    val navigationColor =
        if (isSystemInDarkTheme()) {
            colorResource(ColorIds.themed_submit_button_container_color)
        } else {
            colorResource(ColorIds.themed_controller_background)
        }

    SetSystemUiColor(background, navigationColor)
}

@Composable
fun ToolbarIconButtonNew(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = AppTheme.colors
            .icon
            .primary
    ),
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        // contentColor(enabled) returns the disabled content color when enabled is false, so a
        // disabled icon is tinted differently without extra code. With a null contentDescription
        // the icon has no spoken label.
        val tint = ColorFilter.tint(colors.contentColor(enabled).value)
        Image(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier,
            colorFilter = tint
        )
    }
}

@Composable
fun ToolbarTextButtonNew(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = AppTheme.shapes.button,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        disabledContentColor = colorResource(ColorIds.blue_grey)
    ),
    contentPadding: PaddingValues =
        PaddingValues(
            start = Spacing.horizontalPadding,
            end = Spacing.horizontalPadding,
            top = Spacing.verticalPadding,
            bottom = Spacing.verticalPadding
        )
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // The label color is chosen here from the theme and set directly on Text: accent when
        // enabled, the disabled text color otherwise.
        val style = if (enabled) {
            AppTheme.colors.accent
        } else {
            AppTheme.colors.text.disabled
        }

        // The label is limited to one line and ends in an ellipsis when it is wider than the
        // button.
        Text(
            text = text,
            color = style,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.button
        )
    }
}
