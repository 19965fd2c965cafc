package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds

/** The small fading progress spinner, shown while [isLoading]. */
@Composable
fun loadingUI(isLoading: Boolean) = LoadingUI(isLoading)

/** Status and navigation bars in the default controller background color. */
@Composable
fun setSystemUiDefault() = SetSystemUiDefault()

/** Status and navigation bars in the default controller background color. */
@Composable
fun setupSystemBars() = SetSystemUiDefault()

/** Status and navigation bars in the block background color. */
@Composable
fun setSystemUiDefaultBlock() = SetSystemUiDefaultBlock()

/** Status and navigation bars for a screen with a submit panel at the bottom. */
@Composable
fun setSystemUiWithSubmitPanel() = SetSystemUiWithSubmitPanel()

/** A horizontal divider [dividerHeight] thick. */
@Composable
fun appDivider(
    modifier: Modifier = Modifier,
    color: Color = colorResource(ColorIds.divider_grey),
    dividerHeight: Dp = 1.dp
) = AppDivider(modifier, color, dividerHeight)

/** A progress spinner centred in [modifier]'s bounds. */
@Composable
fun LoadingWidget(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = colorResource(ColorIds.accent))
    }
}

/** The divider between the rows of a rounded box. */
@Composable
fun roundedBoxParamDivider() = RoundedBoxParamDivider()

/** One row of a rounded box: icon, title, optional subtitle and an arrow. */
@Composable
fun roundedBoxParamItem(
    title: String,
    iconResId: Int? = null,
    subTitle: String? = null,
    iconColor: Color = colorResource(ColorIds.themed_icon_tint),
    iconBackgroundColor: Color = colorResource(ColorIds.ad_page_image_background),
    iconPadding: Dp = 6.dp,
    isBlocked: Boolean = false,
    onClick: () -> Unit = {}
) = RoundedBoxParamItem(
    title = title,
    icon = iconResId,
    iconTint = iconColor,
    iconBackground = iconBackgroundColor,
    subtitle = subTitle,
    blocked = isBlocked,
    iconPadding = iconPadding,
    onClick = onClick
)

/** The accent primary button, centred in [modifier]; [buttonModifier] sizes the button itself. */
@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    buttonModifier: Modifier = Modifier.fillMaxSize()
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        PrimaryButton(buttonModifier, onClick, text)
    }
}

/** A flat text button. */
@Composable
fun textButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    textColor: Color = colorResource(ColorIds.accent),
    enabled: Boolean = true
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, color = textColor)
    }
}

/** The app bar with [leftIcon] as its navigation icon and an optional [title]. */
@Composable
fun appBar(leftIcon: Painter, onLeftIconClick: () -> Unit, title: String = "") =
    AppBar(navigationIcon = leftIcon, onNavigate = onLeftIconClick, title = title)

/** The filled accent action button; a disabled one ignores taps. */
@Composable
fun actionButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    PrimaryButton(modifier, onClick, text, enabled)

/** A list row divider, indented by [startIndent] from the start. */
@Composable
fun listDivider(modifier: Modifier = Modifier, startIndent: Dp = 0.dp) =
    AppDivider(modifier, indent = startIndent)

/** The accent progress spinner. */
@Composable
fun LoadingIndicator() = CircularProgressIndicator(color = colorResource(ColorIds.accent))
