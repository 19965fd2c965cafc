/*
 * Provides Compose helpers for screen chrome: presets that colour the system status and navigation
 * bars, small toolbar buttons, and three top bars. Each SetSystemUi preset resolves themed colour
 * resources and passes them to SetSystemUiColor, which pushes both colours to the window through
 * the accompanist system UI controller. TopAppBar wraps the Material 3 bar. AppBar and
 * SearchAppBar build a Material 2 bar as one row: a navigation slot, a centre part (a title or a
 * search field), then the caller's actions. No state is shared between these functions; everything
 * comes from parameters and theme resources.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.contentColorFor
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBar as Material3TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import classifieds.yalla.presentation_base.widget.BadgeNew
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.lalafo.R

/**
 * Subtracted from navigationSlotWidth to give AppBar's navigation slot width: 72dp minus 4dp gives
 * 68dp.
 */
private val iconPadding = 4.dp

/**
 * Used only by AppBar, together with iconPadding.
 */
private val navigationSlotWidth = 72.dp

@Composable
internal fun SetSystemUiDefault() {
    // Status and navigation bars get the same controller background colour.
    SetSystemUiColor(colorResource(R.color.themed_controller_background), colorResource(R.color.themed_controller_background))
}

@Composable
internal fun SetSystemUiDefaultBlock() {
    SetSystemUiColor(colorResource(R.color.themed_block_background), colorResource(R.color.themed_block_background))
}

@Composable
internal fun SetSystemUiSplash() {
    // Resolved once and reused, so both bars get the identical splash colour.
    val splashColor = colorResource(R.color.themed_splash_accent)
    SetSystemUiColor(splashColor, splashColor)
}

@Composable
internal fun SetSystemUiTabMenu() {
    // The status bar takes the controller background, while the navigation bar takes the button
    // panel background instead.
    SetSystemUiColor(colorResource(R.color.themed_controller_background), colorResource(R.color.themed_button_panel_background))
}

@Composable
internal fun SetSystemUiWithSubmitPanel() {
    // The navigation bar colour depends on the theme; in light theme both bars end up with the
    // controller background.
    SetSystemUiColor(
        statusBarColor = colorResource(R.color.themed_controller_background),
        navigationBarColor =
            if (isSystemInDarkTheme()) {
                colorResource(R.color.themed_submit_button_container_color)
            } else {
                colorResource(R.color.themed_controller_background)
            },
    )
}

@Composable
internal fun SetSystemUiBlack() {
    SetSystemUiColor(colorResource(R.color.black), colorResource(R.color.black))
}

/**
 * Holds no state, so it restores nothing when the caller leaves composition. Each call writes both
 * colours again after every recomposition, and whichever caller's effect runs last decides what
 * the bars show.
 */
@Composable
internal fun SetSystemUiColor(statusBarColor: Color, navigationBarColor: Color) {
    // Remembered across recompositions, so the same controller is reused while this call stays in
    // composition.
    val systemUiController = rememberSystemUiController()

    // SideEffect runs only after a composition is successfully applied, so the window is never
    // coloured from a composition that was discarded. It runs again after each recomposition, so
    // new colour arguments take effect.
    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor)
        systemUiController.setNavigationBarColor(navigationBarColor)
    }
}

/**
 * Icon button to be used on toolbars
 */
@Composable
fun ToolbarIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: ButtonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = colorResource(R.color.steel),
        ),
) {
    // Of `colors`, only the content colour is used; the background colour passed in the default
    // never reaches IconButton.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        // The tint is the content colour resolved for `enabled`; with the defaults and enabled set
        // to true, the icon is tinted steel.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(colors.contentColor(enabled).value),
        )
    }
}

/**
 * TextButton to be used on toolbars
 */
@Composable
fun ToolbarTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.textButtonColors(disabledContentColor = colorResource(R.color.blue_grey)),
    contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
) {
    // `selected` is passed as `enabled`, so an unselected button ignores clicks and TextButton
    // applies its disabled colours to it.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = selected,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The explicit text colour overrides the content colour from `colors`: accent when
        // selected, blue_grey otherwise. The text stays on one line and ends in an ellipsis if too
        // long.
        Text(
            text = text,
            color = if (selected) colorResource(R.color.accent) else colorResource(R.color.blue_grey),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.button,
        )
    }
}

/**
 * Material 3 top app bar with an optional navigation icon, a title and an optional badge
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    navigationIconVisible: Boolean = true,
    navigationIcon: Painter = painterResource(R.drawable.ic_back_arrow_thin),
    navigationTint: Color = colorResource(R.color.themed_icon_tint),
    containerColor: Color = Color.Transparent,
    titleColor: Color = colorResource(R.color.primary_text),
    onNavigate: () -> Unit = {},
    title: String = "",
    showBadge: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors =
        TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            navigationIconContentColor = navigationTint,
            titleContentColor = titleColor,
        ),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // containerColor, navigationTint and titleColor only feed the default `colors`. navigationTint
    // and titleColor are also applied directly to the icon and the text, so these two still take
    // effect when a caller passes its own `colors`, while containerColor does not.
    Material3TopAppBar(
        title = {
            Row {
                // The h6 style applies only to the title text. The badge sits to its right in the
                // same row.
                ProvideTextStyle(MaterialTheme.typography.h6) {
                    Text(
                        text = title,
                        color = titleColor,
                    )
                }

                // The badge is composed only when showBadge is true; otherwise the title stands
                // alone.
                if (showBadge) BadgeNew()
            }
        },
        modifier = modifier,
        navigationIcon = {
            if (navigationIconVisible) {
                // When navigationIconVisible is false the navigation slot stays empty, and
                // Material3TopAppBar lays out the title without the icon.
                IconButton(
                    onClick = onNavigate,
                    enabled = true,
                ) {
                    Icon(
                        painter = navigationIcon,
                        contentDescription = null,
                        tint = navigationTint,
                    )
                }
            }
        },
        actions = actions,
        windowInsets = windowInsets,
        colors = colors,
        scrollBehavior = scrollBehavior,
    )
}

@Composable
fun AppBar(
    modifier: Modifier = Modifier.fillMaxWidth(),
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    navigationIconVisible: Boolean = true,
    navigationIcon: Painter = painterResource(R.drawable.ic_back_arrow_thin),
    iconTint: ColorFilter = ColorFilter.tint(colorResource(R.color.themed_icon_tint)),
    onNavigate: () -> Unit = {},
    title: String = "",
    showBadge: Boolean = false,
    containerColor: Color = Color.Transparent,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = 0.dp,
    actions: @Composable RowScope.() -> Unit = {},
    flexibleHeight: Boolean = false,
) {
    // The Material 2 bar supplies background, elevation and padding; its content is a single row
    // whose height depends on flexibleHeight.
    MaterialTopAppBar(
        modifier = modifier,
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = contentPadding,
    ) {
        // With flexibleHeight the row is at least 32dp tall and grows with its content, such as a
        // wrapped title; otherwise it is fixed at 32dp.
        Row(
            if (flexibleHeight) {
                Modifier.defaultMinSize(minHeight = 32.dp).wrapContentHeight()
            } else {
                Modifier.height(32.dp)
            },
        ) {
            // The slot is composed even when the icon is hidden, so the title keeps its position
            // whether or not the back arrow shows. Its modifiers give it weight 0.2 along with the
            // 68dp width.
            Row(
                Modifier.weight(0.2f).fillMaxHeight().width(navigationSlotWidth - iconPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // High content alpha is provided only around the navigation icon, which the action
                // area below does not get.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    if (navigationIconVisible) {
                        IconButton(onClick = onNavigate) {
                            Image(
                                navigationIcon,
                                contentDescription = null,
                                colorFilter = iconTint,
                            )
                        }
                    }
                }
            }

            // Row measures the unweighted actions first and then splits the remaining width by
            // weight: 0.2 to the navigation slot and 0.6 to the title. With 300dp remaining, that
            // gives 75dp and 225dp.
            Row(
                Modifier.fillMaxHeight().weight(0.6f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ProvideTextStyle(MaterialTheme.typography.h6) {
                    // softWrap follows flexibleHeight: a fixed 32dp bar keeps the title on one
                    // line, while a flexible bar lets it wrap and the row grows.
                    Text(title, softWrap = flexibleHeight)
                }

                if (showBadge) BadgeNew()
            }

            // actions() is invoked in the outer row's scope, so each action becomes a separate
            // child of that row, placed after the title and given medium content alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                actions()
            }
        }
    }
}

@Composable
fun SearchAppBar(
    modifier: Modifier = Modifier.fillMaxWidth(),
    textFieldModifier: Modifier = Modifier,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    navigationIconVisible: Boolean = true,
    navigationIcon: Painter = painterResource(R.drawable.ic_back_arrow_thin),
    iconTint: ColorFilter = ColorFilter.tint(colorResource(R.color.themed_icon_tint)),
    onNavigate: () -> Unit = {},
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = 0.dp,
    placeholder: String = "",
    showClearButton: Boolean = false,
    query: String = "",
    onValueChange: (String) -> Unit,
    onClearButtonClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
    keyboardActions: KeyboardActions = KeyboardActions(),
) {
    // This uses the same bar skeleton as AppBar. The centre part is a search field, and the row
    // fills the bar instead of using a 32dp height.
    MaterialTopAppBar(
        modifier = modifier,
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
        contentPadding = contentPadding,
    ) {
        Row(Modifier.fillMaxSize()) {
            // The navigation slot has no weight and is capped at 58dp. With the icon hidden it
            // wraps to zero width, and the search field starts at the bar's edge.
            Row(
                Modifier.fillMaxHeight().widthIn(max = 58.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    if (navigationIconVisible) {
                        IconButton(onClick = onNavigate) {
                            Image(
                                navigationIcon,
                                contentDescription = null,
                                colorFilter = iconTint,
                            )
                        }
                    }
                }
            }

            // Weight 1 gives the field all the width left after the navigation slot and the
            // actions, minus 12dp of end padding.
            Row(
                Modifier.fillMaxHeight().weight(1f).padding(end = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The caller's textFieldModifier comes first, followed by a 36dp height and full
                // width. The query and both callbacks are passed straight through, and the bar
                // keeps no text state of its own.
                SearchTextField(
                    modifier = textFieldModifier.height(36.dp).fillMaxWidth(),
                    value = query,
                    keyboardActions = keyboardActions,
                    placeholderText = placeholder,
                    showClearButton = showClearButton,
                    onValueChange = onValueChange,
                    onClearButtonClick = onClearButtonClick,
                )
            }

            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // Unlike AppBar, the actions are wrapped in their own Row, so together they form
                // one child of the outer row.
                Row(content = actions)
            }
        }
    }
}
