/*
 * Renders the all-filters toolbar button and, when filters are active, a badge on its top-end
 * corner. A click passes the limit and the read-only flag to the search delegate.
 */
package classifieds.yalla.feed_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import classifieds.yalla.presentation_base.widget.BadgeCircle
import classifieds.yalla.presentation_base.widget.ToolbarTextButtonNew
import com.lalafo.R
import feed.items.SearchDelegate

internal class FeedSearchToolbarContent(
	private val searchDelegate: SearchDelegate,
	private val limit: Int,
	private val isReadOnlyMode: Boolean,
	private val toolbarState: State<FeedContentToolbarState>,
) {

	@Composable
	fun renderContent(scope: AnimatedVisibilityScope) {

		Box(
			contentAlignment = Alignment.Center
		) {
			ToolbarTextButtonNew(
				onClick = { searchDelegate.onAllFiltersClick(limit, isReadOnlyMode) },
				text = stringResource(id = R.string.all_filter)
			)
			// Reading toolbarState.value subscribes this composable to that state, so the badge
			// appears or vanishes as filters change; in read-only mode it never shows.
			if (toolbarState.value.hasSelectedFilters().not() || isReadOnlyMode) return@Box
			BadgeCircle(
				modifier = Modifier
					.align(Alignment.TopEnd)
			)
		}
	}
}
