package classifieds.yalla.categories_presentation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

import com.lalafo.R.drawable as Drawables

import com.lalafo.R.string as Strings

// Content of the outlined button heading the category feed: title, "see all" and an arrow
internal val CategoryFeedOutlinedButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(Strings.categories),
        modifier = Modifier.weight(1f),
        color = AppTheme.colors.button.primary,
        style = AppTheme.typography.title
    )
    Text(
        text = stringResource(Strings.ppv__see_all),
        modifier = Modifier.padding(end = Spacing.iconGap),
        color = AppTheme.colors.button.secondary,
        style = AppTheme.typography.label
    )
    Icon(
        painter = painterResource(Drawables.ic_arrow_next),
        contentDescription = "",
        modifier = Modifier.size(14.dp),
        tint = AppTheme.colors.button.secondary
    )
}
