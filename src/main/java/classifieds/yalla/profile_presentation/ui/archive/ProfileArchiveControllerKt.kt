/*
 * Top-level composable lambdas stored as values: a filter placeholder row for lazy lists, a bottom
 * spacer for a staggered grid, a title text and a back arrow icon, each ready to pass as slot
 * content.
 */
package classifieds.yalla.profile_presentation.ui.archive

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import app.filter.widgets.FilterPlaceholder
import drawables.DrawableIds
import com.lalafo.R.string as StringIds

/**
 * The Int item index is ignored, so every item renders the same FilterPlaceholder.
 */
val filterParamsLambda: @Composable LazyItemScope.(Int) -> Unit =
	{ FilterPlaceholder() }

// Bottom spacing item of the staggered grid
val spacerLambda: @Composable LazyStaggeredGridItemScope.() -> Unit =
    { Spacer(modifier = Modifier.height(150.dp)) }

/**
 * The string resource and theme typography are read during composition, so the title follows
 * locale and theme changes.
 */
val archiveTitleLambda: @Composable () -> Unit =
	{ Text(text = stringResource(StringIds.archive), style = AppTheme.typography.title) }

/**
 * A null contentDescription makes accessibility services skip this icon.
 */
val backIconLambda: @Composable () -> Unit =
	{ Icon(painter = painterResource(DrawableIds.ic_arrow_back), contentDescription = null, tint = AppTheme.colors.icon.primary) }
