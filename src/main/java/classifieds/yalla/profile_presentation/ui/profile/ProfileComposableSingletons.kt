/*
 * Holds one shared instance of each of six small composable lambdas, so every use gets the same
 * object and none is rebuilt on recomposition. They are placeholders for ad tiles, pagination, a
 * grid spacer, an avatar and filter chips.
 */
package classifieds.yalla.profile_presentation.ui.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ads_presentation.widget.adPaginationPlaceholder
import ads_presentation.widget.adTilePlaceholder

import app.filter.widgets.FilterPlaceholder

import classifieds.yalla.design_system.design.compose.drawEmptyStateAvatar

import com.skydoves.landscapist.glide.GlideImageState

internal object ProfileComposableSingletons {
	val lambda1_: @Composable () -> Unit = {
		adTilePlaceholder()
	}
	val lambda2_: @Composable () -> Unit = {
		adPaginationPlaceholder()
	}
	/**
	 * Grid item that only takes up 150 dp of height and draws nothing.
	 */
	val lambda3_: @Composable LazyStaggeredGridItemScope.() -> Unit = {
		Spacer(Modifier.height(150.dp))
	}
	/**
	 * The loading slot and the failure slot below draw the same empty-state avatar, so a failed
	 * load looks like one still in progress.
	 */
	val lambda4_: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
		drawEmptyStateAvatar()
	}
	val lambda5_: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
		drawEmptyStateAvatar()
	}
	/**
	 * The Int item index is ignored; every row shows the same filter placeholder.
	 */
	val lambda6_: @Composable LazyItemScope.(Int) -> Unit = {
		FilterPlaceholder()
	}
}
