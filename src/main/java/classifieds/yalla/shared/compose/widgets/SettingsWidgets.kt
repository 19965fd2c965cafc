package classifieds.yalla.shared.compose.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds

/** One settings row: optional left icon, the title and, when given, its current value. */
@Composable
fun SettingsItem(
    title: String,
    value: String? = null,
    titleColor: Color = colorResource(ColorIds.primary_text),
    leftIcon: Int? = null,
    leftIconTint: Color = colorResource(ColorIds.themed_icon_tint),
    iconPadding: Dp = 6.dp,
    onClick: () -> Unit,
) = RoundedBoxParamItem(
    title = title,
    titleColor = titleColor,
    icon = leftIcon,
    iconTint = leftIconTint,
    value = value,
    iconPadding = iconPadding,
    onClick = onClick,
)

/** The separator between settings rows. */
@Composable
fun SettingsDisableItem() = RoundedBoxParamDivider()

/** Status bar in [statusBarColor], navigation bar in [mainColor]. */
@Composable
fun SystemUiColors(statusBarColor: Color, mainColor: Color) =
    SetSystemUiColor(statusBarColor = statusBarColor, navigationBarColor = mainColor)

/** Action bar with a back arrow and a title; [elevation] draws its shadow. */
@Composable
fun ActionBar(
    title: String,
    elevation: Boolean = false,
    onBackClick: () -> Unit,
) = AppBar(
    title = title,
    elevation = if (elevation) 4.dp else 0.dp,
    onNavigate = onBackClick,
)
