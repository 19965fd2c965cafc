/*
 * Acts as the view for HomeAdsPresenter on the home tab, showing a toolbar with search and filter
 * actions, a staggered grid of ads and category items, a distance label and an add-ad button. User
 * actions such as menu taps, ad clicks, the add button, pull-to-refresh, scroll positions and
 * activity results are passed to the presenter obtained from getPresenter(). The presenter calls
 * back through HomeAdsView to replace or append items, toggle the label and button, and navigate
 * through the attached HostListener or the injected ActivityHelper. initViews must run first,
 * since setupRecycler creates adsAdapter and scrollTracker, which showAds, addAds and
 * handleDeepLink use. RecyclerView scroll direction slides the host's bottom view and the add
 * button off-screen and back.
 */
package classifieds.yalla.features.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.grid.AdsGridConfig;
import classifieds.yalla.features.ad.list.CategoryItem;
import classifieds.yalla.features.banner.AdLayoutHelper;
import classifieds.yalla.features.banner.BannerBinder;
import classifieds.yalla.features.banner.BannerPlacement;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.deeplink.MainLink;
import classifieds.yalla.features.filter.AdFilterFragment;
import classifieds.yalla.features.host.HostActivity;
import classifieds.yalla.features.host.HostListener;
import ads2.Ad;
import classifieds.yalla.model.filter.AdFilter;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.adapter.renderer.CategoryRenderer;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.scroll.ScrollObserver;
import classifieds.yalla.shared.search.MenuActionListener;
import classifieds.yalla.shared.search.SearchMenuBinder;
import classifieds.yalla.shared.ti_base.BaseTabMvpFragment;
import classifieds.yalla.shared.util.DisplayUtils;
import classifieds.yalla.shared.widget.SpacingItemDecoration;

import com.lalafo.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;

public class HomeAdsFragment extends BaseTabMvpFragment implements HomeAdsView {
    @BindView(R.id.list) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.fab) View addAdBtn;
    @BindView(R.id.app_bar_layout) AppBarLayout appBar;
    @BindView(R.id.tv_distance) TextView tvDistance;

    @Inject Provider<HomeAdsPresenter> presenterProvider;
    @Inject SearchMenuBinder searchMenuBinder;
    @Inject ActivityHelper filterNavigator;
    @Inject BannerBinder favoriteStore;
    @Inject AdLayoutHelper imageLoader;
    @Inject AdsGridConfig spanCountProvider;

    /**
     * Set from the attaching context in onAttach and cleared in onDetach, so openSearchScreen,
     * openFilterScreen and the scroll animations only work while the fragment is attached.
     */
    private HostListener hostNavigator;
    private AdsAdapter adsAdapter;
    private ScrollObserver scrollTracker;

    public HomeAdsFragment() {
    }

    public static HomeAdsFragment newInstance() {
        Bundle args = new Bundle();
        HomeAdsFragment fragment = new HomeAdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ads;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement HostListener.
        hostNavigator = (HostListener) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        hostNavigator = null;
    }

    public void setRefreshing(final boolean refreshing) {
        ((HomeAdsPresenter) getPresenter()).setRefreshing(refreshing);
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        toolbar.setLogo(R.drawable.logo_small);
        toolbar.inflateMenu(R.menu.menu_home_ads_list);
        // The presenter must also implement MenuActionListener, or this cast fails when the
        // toolbar is set up.
        searchMenuBinder.bind(toolbar.getMenu(), (MenuActionListener) getPresenter());
        toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    }

    @Override
    public void showMessage(final String message) {
    }

    @Override
    public void hideMessage() {
    }

    /**
     * Only the search and filter items are consumed (true); any other item returns false and stays
     * unhandled here.
     */
    boolean onMenuItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search:
                ((HomeAdsPresenter) getPresenter()).onSearchClicked();
                return true;
            case R.id.action_filter:
                ((HomeAdsPresenter) getPresenter()).onFilterClicked();
                return true;
        }
        return false;
    }

    @Override
    public Observable<String> searchQueries() {
        // Reads the toolbar menu, so it relies on setupToolbar having inflated menu_home_ads_list
        // already.
        return searchMenuBinder.searchQueries(toolbar.getMenu());
    }

    @Override
    public void openFilter(AdFilter filter) {
        filterNavigator.openFilter(this, filter, AdFilterFragment.FilterOrigin.HOME);
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        addAdBtn.setOnClickListener(this::onAddAdClicked);
        setupToolbar();
        setupRecycler();
    }

    void onAddAdClicked(final View view) {
        ((HomeAdsPresenter) getPresenter()).onAddAdClicked();
    }

    private void setupRecycler() {
        // The registry reports ad clicks and scroll positions back through this fragment to the
        // presenter; CategoryItem rows get their own renderer below.
        RendererRegistry registry = new RendererRegistry(spanCountProvider, this::onAdClicked, null,
                this::onScrollPositionChanged);
        registry.register(CategoryItem.class,
                new CategoryRenderer(favoriteStore, imageLoader, BannerPlacement.MAIN_PAGE));
        adsAdapter = new AdsAdapter(registry);
        recyclerView.addOnScrollListener(createScrollListener());
        // The same AdsGridConfig sets both the column count and the registry's layout, keeping
        // them in step.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCountProvider.getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.padding_item_decoration)));
        // Pull-to-refresh uses the retry path, so both end in presenter.refresh().
        swipeRefreshLayout.setOnRefreshListener(this::onRetryClicked);
        recyclerView.setAdapter(adsAdapter);
        // Created after the adapter is set; its scrollPositions() stream is what handleDeepLink
        // returns.
        scrollTracker = new ScrollObserver(recyclerView);
    }

    void onAdClicked(final Ad ad) {
        ((HomeAdsPresenter) getPresenter()).onAdClicked(ad);
    }


    void onScrollPositionChanged(final Integer position) {
        ((HomeAdsPresenter) getPresenter()).onScrollPositionChanged(position);
    }

    void onRetryClicked() {
        ((HomeAdsPresenter) getPresenter()).refresh();
    }

    @Override
    public void enableNestedScrolling() {
        // Both enabling and disabling expand the app bar, so a collapsed toolbar is never left
        // hidden when the scroll mode changes.
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        expandAppBar();
    }

    @Override
    public void disableNestedScrolling() {
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        expandAppBar();
    }

    @Override
    public void showDistance() {
        tvDistance.setVisibility(View.VISIBLE);
        // Offsets change only while no refresh spinner is showing: 12dp start and 40dp end while
        // the label is visible, versus 4dp and 16dp when it is gone.
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setProgressViewOffset(false, (int) DisplayUtils.dpToPx(getResources(), 12), (int) DisplayUtils.dpToPx(getResources(), 40));
        }
    }

    @Override
    public void hideDistance() {
        tvDistance.setVisibility(View.GONE);
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setProgressViewOffset(false, (int) DisplayUtils.dpToPx(getResources(), 4),
                    (int) DisplayUtils.dpToPx(getResources(), 16));
        }
    }

    @Override
    public void setDistanceText(String string) {
        tvDistance.setText(string);
    }

    private void expandAppBar() {
        // The second argument animates the expansion instead of jumping.
        appBar.setExpanded(true, true);
    }

    @Override
    public void openSearchScreen() {
        hostNavigator.openSearch();
    }

    @Override
    public void openFilterScreen() {
        hostNavigator.openFilter();
    }

    @Override
    public void showRateUsDialog() {
        filterNavigator
                .showDialog(getActivity().getSupportFragmentManager(), HostActivity.DialogAction.RATE_US);
    }

    @Override
    public void openAdDetails(Ad ad) {
        filterNavigator.openAd(getContext(), ad);
    }

    @Override
    public void showAddButton() {
        addAdBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddButton() {
        addAdBtn.setVisibility(View.GONE);
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        // Returns the ScrollObserver's stream of scroll positions, not link data.
        return scrollTracker.scrollPositions();
    }

    @Override
    public void openAddAd() {
        filterNavigator.openAddAd(getActivity());
    }

    @Override
    public void showAds(List<Ad> ads) {
        // Example: an empty first page while the adapter is empty is skipped, but an empty list
        // arriving while 10 ads are shown replaces them and clears the grid.
        if (isAdsUpdatable(ads)) {
            adsAdapter.setItems(ads);
        }
    }

    // An empty list only replaces the content while the adapter still holds items.
    private boolean isAdsUpdatable(List<Ad> ads) {
        return ads.size() != 0 || !adsAdapter.isEmpty();
    }

    @Override
    public void addAds(List<Ad> ads) {
        // Appends after the current items, unlike showAds, which replaces them.
        adsAdapter.addItems(ads);
    }

    @Override
    public void addCategory(Category category) {
        // A category is appended as one CategoryItem row after the ads already shown.
        adsAdapter.addItems(Collections.singletonList(new CategoryItem(category)));
    }

    @Override
    protected void initEmptyState() {
        ((HomeAdsPresenter) getPresenter()).initEmptyState();
    }

    @Override
    protected void initialiseInjector(final Context context) {
        // Injects through the component found from getContext(), not the context argument.
        App.getComponent(getContext()).inject(this);
    }

    @Override
    public HomeAdsPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 101 leads to onAddAdResult and 107 to onLoginResult, each only on RESULT_OK;
        // cancelled results and other request codes are ignored.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeAdsPresenter) getPresenter()).onAddAdResult();
                }
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeAdsPresenter) getPresenter()).onLoginResult();
                }
                break;

        }
    }

    private ScrollListener createScrollListener() {
        // Adapts ScrollListener's direction callbacks to this fragment's private handlers.
        return new ScrollListener() {
            @Override
            public void onScrollForward() {
                HomeAdsFragment.this.onScrollForward();
            }

            @Override
            public void onScrollBackward() {
                HomeAdsFragment.this.onScrollBackward();
            }
        };
    }

    // Slides the host's bottom view and the add button out below the screen edge.
    private void onScrollForward() {
        // addAdBtn is nulled when the view binding is unbound, so this check skips the animation
        // once the views are gone.
        if (addAdBtn != null) {
            View view = hostNavigator.getBottomView();
            float bottomOffset = getBottomOffset(view);
            animateViewTranslation(view, bottomOffset);
            animateAddButtonTranslation(bottomOffset);
        }
    }

    private float getBottomOffset(View view) {
        // Assumes the bottom view sits in a FrameLayout; e.g. bottomMargin 16px plus height 56px
        // gives a 72px shift, moving it fully below its resting place.
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).bottomMargin + view.getHeight();
    }

    private void onScrollBackward() {
        if (addAdBtn != null) {
            resetBottomView();
            resetAddButton();
        }
    }

    /**
     * Returns to translation 0 with a decelerating curve, while hiding uses an accelerating one.
     */
    private void resetBottomView() {
        hostNavigator.getBottomView().animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    private void resetAddButton() {
        addAdBtn
                .animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    private void animateViewTranslation(final View view, final float translation) {
        view
                .animate()
                .translationY(translation)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    private void animateAddButtonTranslation(final float translation) {
        addAdBtn
                .animate()
                .translationY(translation)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();

    }

    @Override
    public boolean shouldHandleDeepLink(final Link link) {
        // Only MainLink links are handled by this tab; other link types are declined.
        return link instanceof MainLink;
    }
}
