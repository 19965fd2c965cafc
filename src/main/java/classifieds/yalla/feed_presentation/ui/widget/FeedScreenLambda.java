/*
 * Bundles everything the feed screen call needs into one Function2 that Compose can invoke with a
 * Composer and an int. That covers layout state objects, delegates and stores for search, ad
 * actions, feed elements, experiments and ad banners, user-action callbacks, and grid sizing
 * numbers. invoke passes all twenty-seven captured values, then those two arguments, to
 * FeedWidgetsKt.feedCombineGroup and returns its result. No value is computed or changed here; the
 * object only fixes the inputs at construction, so every later invocation uses the same references
 * and numbers.
 */
package classifieds.yalla.feed_presentation.ui.widget;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import classifieds.yalla.ads_presentation.delegate.AdActionsDelegate;
import classifieds.yalla.experiments.delegate.ExperimentsDelegate;
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementNavigator;

import feed.FeedItemsHolder;
import feed.FeedItemsStore;
import feed.items.SearchDelegate;

import feed.search.model.FeedSearchState;

import app.location2.LifecycleListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedScreenLambda implements Function2 {

    public final Modifier modifier;
    public final SnackbarHostState snackbarHostState;
    public final TopAppBarState topAppBarState;
    public final FeedSearchState searchState;
    public final LazyStaggeredGridState gridState;
    public final SearchDelegate searchDelegate;
    public final AdActionsDelegate adActionsDelegate;
    public final FeedElementDelegate feedElementDelegate;
    public final FeedElementNavigator feedElementNavigator;
    public final FeedItemsStore feedItemsStore;
    public final FeedItemsHolder feedItemsHolder;
    public final ExperimentsDelegate experimentsDelegate;
    public final GoogleAdBannerDelegate googleAdBannerDelegate;
    /**
     * Final and fixed at construction, so showing a different search setting takes a new
     * FeedScreenLambda rather than changing this one.
     */
    public final boolean isSearchEnabled;
    public final ScrollableState scrollableState;
    public final LifecycleListener lifecycleListener;
    /**
     * The callbacks come in three arities: Function2 for search click, search close, scroll-to-top
     * and load-more, Function1 for retry, and Function0 for filter and sort. This class never
     * calls or checks them; it only forwards them.
     */
    public final Function2 onSearchClick;
    public final Function2 onSearchClosed;
    public final Function1 onRetryClick;
    public final Function2 onScrollToTop;
    public final Function2 onLoadMore;
    public final Function0 onFilterClick;
    public final Function0 onSortClick;
    /**
     * The four ints are plain values with no range check here, so a zero or negative spanCount or
     * padding reaches feedCombineGroup unchanged.
     */
    public final int spanCount;
    public final int itemSpacing;
    public final int contentPaddingStart;
    public final int contentPaddingEnd;

    /**
     * Stores each argument in the field of the same name and does nothing else; no reference is
     * checked for null.
     */
    public FeedScreenLambda(Modifier modifier, SnackbarHostState snackbarHostState,
                            TopAppBarState topAppBarState, FeedSearchState searchState,
                            LazyStaggeredGridState gridState, SearchDelegate searchDelegate,
                            AdActionsDelegate adActionsDelegate, FeedElementDelegate feedElementDelegate,
                            FeedElementNavigator feedElementNavigator,
                            FeedItemsStore feedItemsStore, FeedItemsHolder feedItemsHolder,
                            ExperimentsDelegate experimentsDelegate,
                            GoogleAdBannerDelegate googleAdBannerDelegate,
                            boolean isSearchEnabled, ScrollableState scrollableState,
                            LifecycleListener lifecycleListener,
                            Function2 onSearchClick, Function2 onSearchClosed,
                            Function1 onRetryClick, Function2 onScrollToTop,
                            Function2 onLoadMore, Function0 onFilterClick,
                            Function0 onSortClick, int spanCount, int itemSpacing,
                            int contentPaddingStart, int contentPaddingEnd) {
        this.modifier = modifier;
        this.snackbarHostState = snackbarHostState;
        this.topAppBarState = topAppBarState;
        this.searchState = searchState;
        this.gridState = gridState;
        this.searchDelegate = searchDelegate;
        this.adActionsDelegate = adActionsDelegate;
        this.feedElementDelegate = feedElementDelegate;
        this.feedElementNavigator = feedElementNavigator;
        this.feedItemsStore = feedItemsStore;
        this.feedItemsHolder = feedItemsHolder;
        this.experimentsDelegate = experimentsDelegate;
        this.googleAdBannerDelegate = googleAdBannerDelegate;
        this.isSearchEnabled = isSearchEnabled;
        this.scrollableState = scrollableState;
        this.lifecycleListener = lifecycleListener;
        this.onSearchClick = onSearchClick;
        this.onSearchClosed = onSearchClosed;
        this.onRetryClick = onRetryClick;
        this.onScrollToTop = onScrollToTop;
        this.onLoadMore = onLoadMore;
        this.onFilterClick = onFilterClick;
        this.onSortClick = onSortClick;
        this.spanCount = spanCount;
        this.itemSpacing = itemSpacing;
        this.contentPaddingStart = contentPaddingStart;
        this.contentPaddingEnd = contentPaddingEnd;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Argument order must follow feedCombineGroup's parameter list exactly. Several neighbours
        // share a type, like the Function2 callbacks or the four trailing ints, so a swapped pair
        // would compile yet send a value to the wrong role. p1 must be a Composer and p2 an
        // Integer, or the casts throw ClassCastException.
        return FeedWidgetsKt.feedCombineGroup(
                this.modifier, this.snackbarHostState, this.topAppBarState, this.searchState,
                this.gridState, this.searchDelegate,
                this.adActionsDelegate, this.feedElementDelegate, this.feedElementNavigator,
                this.feedItemsStore, this.feedItemsHolder,
                this.experimentsDelegate, this.googleAdBannerDelegate, this.isSearchEnabled,
                this.scrollableState, this.lifecycleListener,
                this.onSearchClick, this.onSearchClosed, this.onRetryClick,
                this.onScrollToTop, this.onLoadMore,
                this.onFilterClick, this.onSortClick,
                this.spanCount, this.itemSpacing, this.contentPaddingStart, this.contentPaddingEnd,
                (Composer) p1, (Integer) p2);
    }
}
