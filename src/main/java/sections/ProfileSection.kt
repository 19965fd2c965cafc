/*
 * Lays out one titled block as a full-width column that centres its children horizontally. It
 * insets them by medium spacing at the sides and large spacing at the bottom, with the title's own
 * padding separating it from the top edge and from the content.
 */
package sections

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Example block of the profile params screen: the section title over its content, on the light
 * background, or on the surface colour when [addWhiteBackground] is set.
 */
@Composable
fun ProfileSection(
    @StringRes titleResId: Int,
    addWhiteBackground: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters: background comes before padding, so the colour also fills the padded
    // inset, and swapping them would leave the inset uncoloured.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (addWhiteBackground) AppTheme.colors.surface else AppTheme.colors.background)
            .padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The column adds no top padding, so the title's top padding alone sets the gap above the
        // block.
        Text(
            modifier = Modifier.padding(top = Spacing.large, bottom = Spacing.medium),
            text = stringResource(titleResId),
            style = AppTheme.typography.bodyMedium,
            color = AppTheme.colors.text.secondary,
        )
        // content runs in ColumnScope, so the caller's children stack below the title and are
        // centred unless they set their own alignment.
        content()
    }
}
