/*
 * Shows a paged list, or a loading, empty or error panel in its place, based on the load state of
 * a LazyPagingItems. Private extension flags read the item count and refresh state, and each is
 * wrapped in derived state so the four fading panels recompose only when a flag flips. Pull to
 * refresh calls refresh on the items, and the retry buttons call retry. PaginationPlaceholder
 * fades in its own slot while a further page loads at either end.
 */
package classifieds.yalla.pagination_presentation.widget

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.EmptyViewUINew
import classifieds.yalla.shared.compose.widgets.loadingUI
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.shared.core.exception.UnexpectedException
import app.resources2.DrawableIds
import androidx.compose.ui.res.painterResource
import com.lalafo.R.string as StringIds
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PaginationListUpdateContainer(
    modifier: Modifier = Modifier,
    lazyPagingItems: LazyPagingItems<*>,
    paddingValues: PaddingValues,
    content: @Composable (LazyPagingItems<*>) -> Unit,
    placeholder: (@Composable () -> Unit)? = null,
    pullRefreshEnabled: Boolean = true,
    emptyContent: (@Composable () -> Unit)? = null
) {
    // Each flag becomes derived state, so a change in item count or load state recomposes only
    // when the boolean result changes.
    val isLoaded = remember { derivedStateOf { lazyPagingItems.isLoaded } }
    val isNetworkError = remember { derivedStateOf { lazyPagingItems.isNetworkError } }
    val isUnexpectedError = remember { derivedStateOf { lazyPagingItems.isUnexpectedError } }
    val isNoItems = remember { derivedStateOf { lazyPagingItems.isNoItems } }
    val isNoItemsWithError = remember { derivedStateOf { lazyPagingItems.isNoItemsWithError } }
    // The spinner is tied to isLoaded, so it shows only when a refresh runs over items already
    // listed. A first load with zero items shows the loading panel instead.
    val state = rememberPullRefreshState(refreshing = isLoaded.value, onRefresh = lazyPagingItems::refresh)
    // Only the bottom inset of paddingValues is applied here.
    val bottomPadding = paddingValues.calculateBottomPadding()
    Box(
        modifier = modifier
            .padding(bottom = bottomPadding)
            .pullRefresh(state, pullRefreshEnabled)
    ) {
        // The list is shown only while none of the four empty or error flags is set.
        androidx.compose.animation.AnimatedVisibility(
            visible = isNoItemsWithError.value.not() && isNoItems.value.not() && isNetworkError.value.not() && isUnexpectedError.value.not(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            content(lazyPagingItems)
        }
        // With zero items and a loading refresh, the caller's placeholder is shown, or else
        // loadingUI.
        androidx.compose.animation.AnimatedVisibility(
            visible = isNoItems.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The panel keeps composing while it fades out, so loadingUI can get false once
            // loading ends.
            placeholder?.invoke() ?: loadingUI(isNoItems.value)
        }
        // This shows when the result is empty or an error is known, and never while the first load
        // runs. Example: itemCount 0 and a refresh that is NotLoading set isNoItemsWithError,
        // which hides the list and shows the no-results view.
        androidx.compose.animation.AnimatedVisibility(
            visible = (isNoItemsWithError.value || isNetworkError.value || isUnexpectedError.value) && isNoItems.value.not(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            isNoItemsWithError.takeIf { it.value }?.let {
                // A caller's empty state replaces the default no-results panel.
                emptyContent?.invoke() ?: EmptyViewUINew(
                    icon = painterResource(DrawableIds.ic_search),
                    title = stringResource(StringIds.filter_v2_apply_button_no_result)
                )
            }
            // A NetworkException cause gives the offline view, whose button retries the failed
            // load.
            isNetworkError.takeIf { it.value }?.let {
                EmptyViewUINew(
                    icon = painterResource(DrawableIds.ic_no_internet),
                    title = stringResource(StringIds.all_no_internet_connection),
                    message = stringResource(StringIds.error_internet_connection),
                    showActionButton = true,
                    actionButtonText = stringResource(StringIds.all_retry),
                    onActionClick = lazyPagingItems::retry
                )
            }
            // An UnexpectedException cause gives the generic error view with the same retry
            // action.
            isUnexpectedError.takeIf { it.value }?.let {
                EmptyViewUINew(
                    icon = painterResource(DrawableIds.ic_warning),
                    title = stringResource(StringIds.all_Ooops),
                    message = stringResource(StringIds.all_error_something_happened),
                    showActionButton = true,
                    actionButtonText = stringResource(StringIds.all_retry),
                    onActionClick = lazyPagingItems::retry
                )
            }
        }
        // With scale false the indicator does not grow or shrink as the user pulls. It is pinned
        // to the top centre over whatever panel is visible.
        PullRefreshIndicator(
            refreshing = isLoaded.value,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.primary,
            scale = false
        )
    }
}

/**
 * This fades the given placeholder in while an append or prepend load runs, for example as a
 * footer spinner.
 */
@Composable
fun PaginationPlaceholder(lazyPagingItems: LazyPagingItems<*>, placeholder: @Composable () -> Unit) {
    val isIdle = remember { derivedStateOf { lazyPagingItems.isIdle } }
    androidx.compose.animation.AnimatedVisibility(
        visible = isIdle.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        placeholder()
    }
}

// No items and the refresh is not loading (empty result).
private val LazyPagingItems<*>.isNoItemsWithError: Boolean
    get() = this.itemCount == 0 && this.loadState.refresh is LoadState.NotLoading

// No items yet while the first refresh is loading.
private val LazyPagingItems<*>.isNoItems: Boolean
    get() = this.itemCount == 0 && this.loadState.refresh == LoadState.Loading

// Refresh is loading while items are already shown.
private val LazyPagingItems<*>.isLoaded: Boolean
    get() = this.itemCount > 0 && this.loadState.refresh == LoadState.Loading

/**
 * An error of any other exception type sets neither this flag nor isNetworkError, so no error
 * panel is chosen for it.
 */
private val LazyPagingItems<*>.isUnexpectedError: Boolean
    get() {
        // The source refresh error is checked first, then the combined refresh state. If neither
        // is an Error, the cause is null and the result is false.
        val error = this.loadState.source.refresh as? LoadState.Error ?: this.loadState.refresh as? LoadState.Error
        val cause = error?.error
        return cause is UnexpectedException
    }

private val LazyPagingItems<*>.isNetworkError: Boolean
    get() {
        val error = this.loadState.source.refresh as? LoadState.Error ?: this.loadState.refresh as? LoadState.Error
        val cause = error?.error
        return cause is NetworkException
    }

// A further page is loading at either end of the list.
private val LazyPagingItems<*>.isIdle: Boolean
    get() = this.loadState.append == LoadState.Loading || this.loadState.prepend == LoadState.Loading
