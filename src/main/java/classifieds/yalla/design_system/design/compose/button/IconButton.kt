package classifieds.yalla.design_system.design.compose.button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.LocalContentAlpha
import classifieds.yalla.design_system.design.compose.LocalContentColor
import classifieds.yalla.design_system.design.compose.Surface

/**
 * Default implementation of button can be used with [icon].
 *
 * @param onClick callback called on button click.
 * @param modifier an [Modifier].
 * @param enabled controls the enabled state of the button.
 * @param loading indicates if loading should be shown in button. The icon won't be shown.
 * @param interactionSource [MutableInteractionSource] of this button; its focus state drives the colors.
 * @param elevation [ButtonElevation] used to resolve the elevation for this button in different states.
 * Pass `null` here to disable elevation for this button.
 * @param shape [Shape] used to draw the button.
 * @param border an optional [BorderStroke].
 * @param colors [ButtonColors] to resolve the content and background colors for this button in different states.
 * @param icon composable applied on icon.
 * @param progressIndicator composable applied on progress indicator.
 */
@Composable
fun IconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  loading: Boolean = false,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation? = ResultHandler.elevation(),
  shape: Shape = AppTheme.shapes.button,
  border: BorderStroke? = null,
  colors: ButtonColors,
  icon: @Composable () -> Unit,
  progressIndicator: @Composable () -> Unit = {}
) {
  // Focus is read from the same interaction source handed to Surface below, so focus changes on
  // the Surface recolor both content and background.
  val isFocused by interactionSource.collectIsFocusedAsState()
  val contentColor by colors.contentColor(enabled, isFocused)
  val backgroundColor by colors.backgroundColor(enabled, isFocused)

  // The content color's alpha is split off here. Surface gets the color at full opacity, while
  // children see the original alpha through LocalContentAlpha. For example, a color with alpha
  // 0.38 reaches Surface with alpha 1 and LocalContentAlpha 0.38.
  CompositionLocalProvider(
    LocalContentAlpha provides contentColor.alpha,
    LocalContentColor provides contentColor
  ) {
    // The size is always fixed to IconButtonDefaults.size, whatever the modifier sets first. A
    // null elevation, or a null resolved value, falls back to 0.dp.
    Surface(
      onClick = onClick,
      modifier = modifier.size(IconButtonDefaults.size),
      enabled = enabled,
      shape = shape,
      color = backgroundColor,
      contentColor = contentColor.copy(alpha = 1f),
      border = border,
      elevation = elevation?.elevation(enabled, interactionSource)?.value
        ?: 0.dp,
      interactionSource = interactionSource
    ) {
      Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // Only one of the two slots is visible at a time, but both stay in the Row while a fade
        // runs, so they sit side by side until the exit finishes.
        AnimatedVisibility(
          visible = loading,
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          progressIndicator()
        }
        AnimatedVisibility(
          visible = !loading,
          enter = fadeIn(),
          exit = fadeOut()
        ) {
          icon()
        }
      }
    }
  }
}

/**
 * Grey [IconButton][IconButton].
 * @param colors Color set that depend on state and color.
 */
@Composable
fun GreyIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  loading: Boolean = false,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation? = ResultHandler.elevation(),
  shape: Shape = AppTheme.shapes.button,
  border: BorderStroke? = null,
  colors: ButtonColors = IconButtonDefaults.greyColors(),
  icon: @Composable () -> Unit,
  progressIndicator: @Composable () -> Unit = {},
) {
  // While focused, the caller's border is replaced by a borderWidth stroke in black at 50% alpha.
  // The given border is used only when the button is not focused.
  IconButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    interactionSource = interactionSource,
    elevation = elevation,
    shape = shape,
    border = if (interactionSource.collectIsFocusedAsState()
        .isGreyFocused()
    ) BorderStroke(
      IconButtonDefaults.borderWidth,
      Color.Black.copy(alpha = 0.5f)
    ) else border,
    colors = colors,
    icon = icon,
    progressIndicator = progressIndicator
  )
}

/**
 * White [IconButton][IconButton].
 * @param colors Color set that depend on state and color.
 */
@Composable
fun WhiteIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  loading: Boolean = false,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation? = ResultHandler.elevation(),
  shape: Shape = AppTheme.shapes.button,
  border: BorderStroke? = null,
  colors: ButtonColors = IconButtonDefaults.whiteColors(),
  icon: @Composable () -> Unit,
  progressIndicator: @Composable () -> Unit = {},
) {
  // Same focus border override as the grey variant. Focus is collected from the same source that
  // IconButton reads.
  IconButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    interactionSource = interactionSource,
    elevation = elevation,
    shape = shape,
    border = if (interactionSource.collectIsFocusedAsState()
        .isWhiteFocused()
    ) BorderStroke(
      IconButtonDefaults.borderWidth,
      Color.Black.copy(alpha = 0.5f)
    ) else border,
    colors = colors,
    icon = icon,
    progressIndicator = progressIndicator
  )
}

/**
 * Outlined [IconButton][IconButton].
 * @param colors Color set that depend on state and color.
 */
@Composable
fun OutlinedIconButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  loading: Boolean = false,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation? = ResultHandler.elevation(),
  shape: Shape = AppTheme.shapes.button,
  border: BorderStroke? = IconButtonDefaults.outlinedBorder(enabled),
  colors: ButtonColors = IconButtonDefaults.outlinedColors(),
  icon: @Composable () -> Unit,
  progressIndicator: @Composable () -> Unit = {},
) {
  // The default border depends on enabled, but focus replaces it with the black 50% stroke just as
  // in the other variants.
  IconButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    interactionSource = interactionSource,
    elevation = elevation,
    shape = shape,
    border = if (interactionSource.collectIsFocusedAsState()
        .isOutlinedFocused()
    ) BorderStroke(
      IconButtonDefaults.borderWidth,
      Color.Black.copy(alpha = 0.5f)
    ) else border,
    colors = colors,
    icon = icon,
    progressIndicator = progressIndicator
  )
}

/**
 * Each check returns the focus state as-is. Reading value during composition makes the caller
 * recompose when focus changes.
 */
private fun State<Boolean>.isGreyFocused(): Boolean = value
private fun State<Boolean>.isWhiteFocused(): Boolean = value
private fun State<Boolean>.isOutlinedFocused(): Boolean = value
