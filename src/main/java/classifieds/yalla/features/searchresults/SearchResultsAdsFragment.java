/*
 * Runs the search-results screen as the view half of an MVP pair. UI events go one-way to the
 * SearchResultsPresenter: back, the search menu item, the filter button, ad taps, scroll
 * positions, swipe-to-refresh and an OK filter result. The presenter calls back through the
 * SearchResultsView methods to set titles and the distance label, fill the list, toggle nested
 * scrolling and navigate. The category given to newInstance stays in the fragment arguments under
 * "ad_category". It is read both when the presenter is created and when the list layout is chosen.
 * Ads and scroll positions can only flow after initViews, because adapter and scrollObserver are
 * created there; the host activity must implement HostListener.
 */
package classifieds.yalla.features.searchresults;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.grid.AdsGridConfig;
import classifieds.yalla.features.ad.adapter.AdItem;
import classifieds.yalla.features.adcard.AdCardPlace;
import classifieds.yalla.features.adcard.AdLayoutHelper;
import classifieds.yalla.features.adcard.BannerBinder;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.deeplink.SearchLink;
import classifieds.yalla.features.filter.AdFilterFragment;
import classifieds.yalla.features.host.HostListener;
import ads2.Ad;
import classifieds.yalla.model.filter.AdFilter;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.adapter.renderer.AdItemRenderer;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.scroll.ScrollObserver;
import classifieds.yalla.shared.search.MenuActionListener;
import classifieds.yalla.shared.search.SearchMenuBinder;
import classifieds.yalla.shared.ti_base.BaseTabMvpFragment;
import classifieds.yalla.shared.util.DimenUtils;
import classifieds.yalla.shared.widget.SpaceItemDecoration;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import net.grandcentrix.thirtyinch.TiPresenter;

import rx.Observable;

public class SearchResultsAdsFragment extends BaseTabMvpFragment implements SearchResultsView {

    public static final String TAG = SearchResultsAdsFragment.class.getSimpleName();
    /**
     * Injected as a Provider, so the presenter is obtained only when createPresenter asks for it.
     */
    @Inject
    Provider<SearchResultsPresenter> presenterProvider;

    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.filter)
    View filterBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBar;
    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @Inject
    AdsGridConfig gridConfig;
    @Inject
    SearchMenuBinder menuHelper;
    @Inject
    ActivityHelper router;
    @Inject
    BannerBinder favoriteHelper;
    @Inject
    AdLayoutHelper layoutHelper;

    private ScrollObserver scrollObserver;
    private HostListener host;
    private SearchResultsAdapter adapter;

    /**
     * Goes through createPresenter so the presenter receives the category from the arguments
     * before it is used.
     */
    @Override
    public TiPresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The category may be null; isLinearList treats null as a non-linear list, and createPresenter
     * passes it on unchanged.
     */
    public static SearchResultsAdsFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putParcelable("ad_category", category);
        SearchResultsAdsFragment fragment = new SearchResultsAdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEmptyState() {
        ((SearchResultsPresenter) getPresenter()).onEmptyState();
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result_ads;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the activity does not implement
        // HostListener.
        this.host = (HostListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, openHostPanel and closeHostPanel find host null, so the presenter must not
        // call them then.
        this.host = null;
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_back_green);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.inflateMenu(R.menu.menu_filter_result);
        // Inflating the menu must come before bind, since bind receives the toolbar's menu; the
        // presenter must implement MenuActionListener for this cast to succeed.
        menuHelper.bind(toolbar.getMenu(), ((MenuActionListener) getPresenter()));
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    void onBackClick(View v) {
        getFragmentManager().popBackStack();
    }

    /**
     * Consumes only the search item by returning true; any other item returns false and is left to
     * default handling.
     */
    boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                ((SearchResultsPresenter) getPresenter()).onSearchClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public Observable<String> searchQueries() {
        // Depends on the menu inflated in setupToolbar, so it must not be called before initViews.
        return menuHelper.queryChanges(toolbar.getMenu());
    }

    @Override
    protected void initViews(Bundle state) {
        setupToolbar();

        filterBtn.setOnClickListener(this::onFilterClick);
        // The linear-list flag comes from the category; ad clicks and scroll positions are routed
        // to the presenter through the method references, and the fourth argument is passed as
        // null.
        RendererRegistry rendererRegistry = new RendererRegistry(gridConfig, isLinearList(), this::onAdClick, null, this::onScrollPosition);
        // Each AdItem in the list is drawn by AdItemRenderer with the LISTING card placement.
        rendererRegistry.register(AdItem.class, new AdItemRenderer(favoriteHelper, layoutHelper, AdCardPlace.LISTING));
        this.adapter = new SearchResultsAdapter(rendererRegistry);

        // Column count comes from gridConfig, and items flow vertically in a staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(gridConfig.getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_item_decoration)));
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);
        recyclerView.setAdapter(adapter);
        // Created last, over the configured recyclerView; handleDeepLink returns its position
        // stream.
        scrollObserver = new ScrollObserver(recyclerView);
    }

    void onFilterClick(View v) {
        ((SearchResultsPresenter) getPresenter()).onFilterClick();
    }

    void onAdClick(Ad ad) {
        ((SearchResultsPresenter) getPresenter()).onAdClick(ad);
    }

    void onScrollPosition(Integer position) {
        ((SearchResultsPresenter) getPresenter()).onScrolled(position);
    }

    void onSwipeRefresh() {
        ((SearchResultsPresenter) getPresenter()).onRefresh();
    }

    @Override
    public void showFilter(AdFilter adFilter) {
        router.openFilter(this, adFilter, AdFilterFragment.FilterOrigin.SEARCH);
    }

    /**
     * Returns false when no category was stored, so only a present category that reports a linear
     * list type switches the layout.
     */
    private boolean isLinearList() {
        Category category = getArguments().getParcelable("ad_category");
        return category != null && category.isLinearListType();
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        return scrollObserver.scrollPositions();
    }

    /**
     * The category read from the arguments is set on the presenter before it is returned, and may
     * be null.
     */
    public SearchResultsPresenter createPresenter() {
        SearchResultsPresenter presenter = presenterProvider.get();
        presenter.setCategory((Category) getArguments().getParcelable("ad_category"));
        return presenter;
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showDistance() {
        // Showing the label goes with a larger spinner offset (12dp start, 40dp end) than
        // hideDistance uses (4dp, 16dp), with no scale animation.
        tvDistance.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setProgressViewOffset(false, (int) DimenUtils.dpToPx(getResources(), 12), (int) DimenUtils.dpToPx(getResources(), 40));
    }

    @Override
    public void hideDistance() {
        tvDistance.setVisibility(View.GONE);
        swipeRefreshLayout.setProgressViewOffset(false, (int) DimenUtils.dpToPx(getResources(), 4), (int) DimenUtils.dpToPx(getResources(), 16));
    }

    @Override
    public void setDistance(String distance) {
        tvDistance.setText(distance);
    }

    @Override
    public void showAdListTitle() {
        toolbar.setTitle(getString(R.string.ad_list));
    }

    @Override
    public void openHostPanel() {
        host.openPanel();
    }

    @Override
    public void closeHostPanel() {
        host.closePanel();
    }

    /**
     * Both nested-scroll toggles end by expanding the app bar with animation, so the toolbar is
     * visible after either change.
     */
    @Override
    public void enableNestedScroll() {
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        expandAppBar();
    }

    @Override
    public void disableNestedScroll() {
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        expandAppBar();
    }

    private void expandAppBar() {
        appBar.setExpanded(true, true);
    }

    @Override
    public void openAd(Ad ad) {
        router.openAd(getContext(), ad);
    }

    @Override
    public void setAds(List<Ad> ads) {
        // An empty list is skipped only when the adapter is already empty. If ads is empty and the
        // adapter holds items, setAds still runs and the list is replaced by the empty one.
        if (shouldUpdate(ads)) {
            adapter.setAds(ads);
        }
    }

    private boolean shouldUpdate(List<Ad> ads) {
        return ads.size() != 0 || !adapter.isEmpty();
    }

    @Override
    public void addAds(List<Ad> ads) {
        adapter.addItems(ads);
    }

    @Override
    public void addCategory(Category category) {
        // Wraps the category in a single AdItem and appends it after the current items.
        adapter.addItems(Collections.singletonList(new AdItem(category)));
    }

    public void onSearchClosed() {
        ((SearchResultsPresenter) getPresenter()).onSearchClosed();
    }

    /**
     * Returns false when the views are unbound (toolbar null) or the menu has no search item;
     * otherwise it reports whether the search action view is expanded.
     */
    public boolean isSearchExpanded() {
        if (toolbar != null) {
            MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
            return (search != null && MenuItemCompat.isActionViewExpanded(search));
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 107 with RESULT_OK notifies the presenter; a cancelled result or
            // any other request code is ignored.
            case 107:
                if (resultCode == Activity.RESULT_OK) {
                    ((SearchResultsPresenter) getPresenter()).onFilterResult();
                }
                break;
        }
    }

    @Override
    public boolean shouldHandleDeepLink(Link link) {
        // Accepts only SearchLink instances; a null link yields false through instanceof.
        return link instanceof SearchLink;
    }
}
