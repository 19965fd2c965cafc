package ui.button

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.button.ButtonDefaults
import classifieds.yalla.design_system.design.compose.button.PrimaryButton

/** The app's default filled (blue) button; the caller supplies the content as the last argument. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = PrimaryButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = ButtonDefaults.primaryBlueColors(),
    contentPadding = ButtonDefaults.mediumContentPadding(),
    textStyle = AppTheme.typography.medium,
    text = { Row(verticalAlignment = Alignment.CenterVertically, content = content) },
)

/** The accent (green) filled button. */
@Composable
fun AppAccentButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = PrimaryButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = ButtonDefaults.primaryGreenColors(),
    contentPadding = ButtonDefaults.mediumContentPadding(),
    textStyle = AppTheme.typography.medium,
    text = { Row(verticalAlignment = Alignment.CenterVertically, content = content) },
)
