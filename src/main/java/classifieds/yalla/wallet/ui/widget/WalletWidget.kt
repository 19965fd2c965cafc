package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import resources.R

@Composable
fun WalletSettingButton(
    selected: Boolean,
    onClick: () -> Unit,
) {
    val localPopup = LocalSoftwareKeyboardController.current
    // Keyed on onClick and the controller so the wrapper is rebuilt only when either changes, not
    // on every recomposition.
    val onClickAction = remember(onClick, localPopup) {
        {
            // The controller can be null when no keyboard controller is available, so hiding is
            // skipped and the click still goes through.
            localPopup?.hide()
            onClick()
        }
    }
    IconButton(onClick = onClickAction) {
        Box {
            Icon(
                painter = painterResource(R.drawable.ic_settings),
                contentDescription = null,
                tint = AppTheme.colors.primary.icon,
            )
            // Dot drawn over the icon's top end corner
            if (selected) {
                // Padding comes before background, so the filled dot is space12 minus twice space2
                // across, inside a space12 box.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(Spacing.space12)
                        .padding(Spacing.space2)
                        .background(AppTheme.colors.indicator, AppTheme.shapes.indicator)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
private fun WalletTitleValue(
    title: String,
    value: String,
    color: Color = AppTheme.colors.secondary.text,
    titleStyle: TextStyle = AppTheme.typography.body,
    valueStyle: TextStyle = AppTheme.typography.body,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.space2),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weighted child is measured after the value text, so a long title takes only the width
        // that is left and never pushes the value out of the row.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(end = Spacing.space8),
            color = color,
            style = titleStyle
        )
        Text(
            text = value,
            color = color,
            textAlign = TextAlign.End,
            style = valueStyle
        )
    }
}

@Composable
fun BadgeRecommended(
    modifier: Modifier,
    text: String
) {
    Column(
        modifier = modifier,
    ) {
        // Background is applied before padding so the badge fill also covers the padded area
        // around the text.
        Text(
            text = text,
            modifier = Modifier
                .wrapContentWidth()
                .background(
                    color = AppTheme.colors.badge.background,
                    shape = AppTheme.shapes.badge
                )
                .padding(
                    horizontal = Spacing.space6,
                    vertical = Spacing.space2
                ),
            color = AppTheme.colors.primary.text,
            style = AppTheme.typography.caption
        )
    }
}
