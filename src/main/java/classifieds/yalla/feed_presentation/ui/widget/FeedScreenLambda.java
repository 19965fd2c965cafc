package classifieds.yalla.feed_presentation.ui.widget;

import androidx.compose.foundation.gestures.i_2;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.material3.A_2;
import androidx.compose.material3.TopAppBarState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import classifieds.yalla.privalio.delegate.AdActionsDelegate;
import classifieds.yalla.experiments.delegate.ExperimentsDelegate;
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.BrisaLinNavigator;

import feed.FeedItemsHolder;
import feed.FeedItemsStore;
import feed.items.SearchDelegate;

import feed.search.model.FeedSearchState;

import app.location2.LifecycleListener;

import functions.ClickAction;
import functions.ClickListener;
import kotlin.jvm.functions.Function2;

/**
 * Holds every argument of feedCombineGroup so the whole feed can be composed later from just a
 * Composer and an Integer.
 */
public final class FeedScreenLambda implements SuspendBlock {

    public final Modifier modifier;
    public final A_2 snackbarHostState;
    public final TopAppBarState topAppBarState;
    public final FeedSearchState searchState;
    public final LazyStaggeredGridState gridState;
    public final SearchDelegate searchDelegate;
    public final AdActionsDelegate adActionsDelegate;
    public final BrisaLinDelegate brisaLinDelegate;
    public final BrisaLinNavigator brisaLinNavigator;
    public final FeedItemsStore feedItemsStore;
    public final FeedItemsHolder feedItemsHolder;
    public final ExperimentsDelegate experimentsDelegate;
    public final GoogleAdBannerDelegate googleAdBannerDelegate;
    public final boolean isSearchEnabled;
    public final i_2 scrollableState;
    public final LifecycleListener lifecycleListener;
    public final SuspendBlock onSearchClick;
    public final SuspendBlock onSearchClosed;
    public final ClickListener onRetryClick;
    public final SuspendBlock onScrollToTop;
    public final SuspendBlock onLoadMore;
    public final ClickAction onFilterClick;
    public final ClickAction onSortClick;
    public final int spanCount;
    public final int itemSpacing;
    public final int contentPaddingStart;
    public final int contentPaddingEnd;

    /**
     * Several parameters share a type and can be swapped without a compile error. These are the
     * four SuspendBlock callbacks (onSearchClick, onSearchClosed, onScrollToTop, onLoadMore), the
     * two ClickActions (onFilterClick, onSortClick) and the four trailing ints (spanCount,
     * itemSpacing, contentPaddingStart, contentPaddingEnd). This order must match
     * feedCombineGroup's parameter order exactly.
     */
    public FeedScreenLambda(Modifier modifier, A_2 snackbarHostState,
                            TopAppBarState topAppBarState, FeedSearchState searchState,
                            LazyStaggeredGridState gridState, SearchDelegate searchDelegate,
                            AdActionsDelegate adActionsDelegate, BrisaLinDelegate brisaLinDelegate,
                            BrisaLinNavigator brisaLinNavigator,
                            FeedItemsStore feedItemsStore, FeedItemsHolder feedItemsHolder,
                            ExperimentsDelegate experimentsDelegate,
                            GoogleAdBannerDelegate googleAdBannerDelegate,
                            boolean isSearchEnabled, i_2 scrollableState,
                            LifecycleListener lifecycleListener,
                            SuspendBlock onSearchClick, SuspendBlock onSearchClosed,
                            ClickListener onRetryClick, SuspendBlock onScrollToTop,
                            SuspendBlock onLoadMore, ClickAction onFilterClick,
                            ClickAction onSortClick, int spanCount, int itemSpacing,
                            int contentPaddingStart, int contentPaddingEnd) {
        // Only references are stored here. State objects such as gridState or searchState are not
        // copied, so changes made to them after construction are seen by the next invoke.
        this.modifier = modifier;
        this.snackbarHostState = snackbarHostState;
        this.topAppBarState = topAppBarState;
        this.searchState = searchState;
        this.gridState = gridState;
        this.searchDelegate = searchDelegate;
        this.adActionsDelegate = adActionsDelegate;
        this.brisaLinDelegate = brisaLinDelegate;
        this.brisaLinNavigator = brisaLinNavigator;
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

    /**
     * p1 must be a Composer and p2 an Integer; a Long or other Number in p2 throws
     * ClassCastException. The result is whatever feedCombineGroup returns.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return FeedWidgetsKt.feedCombineGroup(
                this.modifier, this.snackbarHostState, this.topAppBarState, this.searchState,
                this.gridState, this.searchDelegate,
                this.adActionsDelegate, this.brisaLinDelegate, this.brisaLinNavigator,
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
