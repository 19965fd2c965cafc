/*
 * Shows ads similar to a given ad in a staggered grid, under a header that holds the ad's field
 * details. The ad travels in the arguments: createPresenter hands it to a SimilarAdsPresenter, and
 * createHeaderView passes it to the AdPageFieldsFragment found in the activity. The presenter
 * drives the screen through the SimilarAdsView methods here, which forward to the adapter, the
 * swipe layout and the message displayer. updateAd pushes a changed ad to both presenter and
 * header, so initViews, which sets headerFragment, must run before it.
 */
package classifieds.yalla.features.ad.page.similar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.grid.AdsGridConfig;
import classifieds.yalla.features.ad.list.AdItem;
import classifieds.yalla.features.ad.list.HeaderItem;
import classifieds.yalla.features.ad.page.AdFieldsUpdatable;
import classifieds.yalla.features.ad.page.fields.AdPageFieldsFragment;
import classifieds.yalla.features.banner.AdCardPlace;
import classifieds.yalla.features.banner.AdLayoutHelper;
import classifieds.yalla.features.banner.BannerBinder;
import ads2.Ad;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.adapter.renderer.AdItemRenderer;
import classifieds.yalla.shared.adapter.renderer.HeaderRenderer;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.scroll.ScrollObserver;
import classifieds.yalla.shared.utils.MessageDisplayer;
import classifieds.yalla.shared.ti_base.BaseMvpFragment;
import classifieds.yalla.shared.widget.SpaceItemDecoration;
import classifieds.yalla.shared.widget.SwipeRefreshLayout;

import com.lalafo.R;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;

public class SimilarAdsFragment extends BaseMvpFragment implements AdFieldsUpdatable, SimilarAdsView {
    public static final String TAG = SimilarAdsFragment.class.getSimpleName();

    /**
     * A Provider, so a presenter is fetched only when createPresenter asks for one rather than at
     * injection time.
     */
    @Inject
    Provider<SimilarAdsPresenter> presenterProvider;

    @Inject
    ActivityHelper adNavigator;

    @Inject
    AdsGridConfig spanCountProvider;

    @Inject
    MessageDisplayer errorView;

    @Inject
    BannerBinder analyticsTracker;
    @Inject
    AdLayoutHelper eventTracker;

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Wraps the MultiTypeAdapter built in initViews and holds the header item set there.
     */
    private SimilarAdsAdapter adapter;

    /**
     * Built over the recycler view in initViews; handleDeepLink returns its scroll events, so it
     * is null until initViews has run.
     */
    private ScrollObserver scrollListener;
    private AdPageFieldsFragment headerFragment;

    /**
     * Returns createPresenter(), so the presenter is built with the ad from the arguments.
     */
    @Override
    public net.grandcentrix.thirtyinch.f M() {
        return createPresenter();
    }

    public static SimilarAdsFragment newInstance(Ad ad) {

        Bundle args = new Bundle();
        args.putParcelable("ad", ad);

        SimilarAdsFragment fragment = new SimilarAdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_similar_ads;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // dont allow user to refresh this list
        swipeRefreshLayout.setEnabled(false);

        // Each item class is drawn by the renderer registered for it: AdItem entries as ad cards
        // placed on the ad page, and HeaderItem as the fields header view.
        MultiTypeAdapter simpleAdapter = new MultiTypeAdapter(spanCountProvider,
                AdapterFactory.create(this), null);

        simpleAdapter.register(AdItem.class, new AdItemRenderer(analyticsTracker, eventTracker, AdCardPlace.AD_PAGE));
        simpleAdapter.register(HeaderItem.class, new HeaderRenderer(createHeaderView()));

        adapter = new SimilarAdsAdapter(simpleAdapter);
        adapter.setHeader(new HeaderItem());

        // The column count comes from the injected grid config rather than being fixed here.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCountProvider.getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_item_decoration)));

        recyclerView.setAdapter(adapter);

        scrollListener = new ScrollObserver(recyclerView);
    }

    void requestAdDetails(Ad ad) {
        ((SimilarAdsPresenter) Y()).requestAdDetails(ad);
    }

    /**
     * The inflated view is only the header's container. The fields fragment is looked up by
     * R.id.header in the activity's fragment manager and given the ad from the arguments, which is
     * why initViews must run before updateAd.
     */
    private View createHeaderView() {
        final View view = getActivity().getLayoutInflater().inflate(R.layout.layout_header_ad_fields, null);
        headerFragment = (AdPageFieldsFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.header);
        headerFragment.updateAd((Ad) getArguments().getParcelable("ad"));
        return view;
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        return scrollListener.getScrollEvents();
    }

    public SimilarAdsPresenter createPresenter() {
        SimilarAdsPresenter presenter = presenterProvider.get();
        presenter.setAd((Ad) getArguments().getParcelable("ad"));
        return presenter;
    }

    /**
     * Keeps presenter and header in step by giving both the same new ad.
     */
    @Override
    public void updateAd(Ad ad) {
        ((SimilarAdsPresenter) Y()).onAdUpdated(ad);
        headerFragment.updateAd(ad);
    }

    @Override
    public void openAdDetails(Ad ad) {
        adNavigator.start(this, ad);
    }

    /**
     * Appends one AdItem built from the category after the existing items instead of replacing
     * them.
     */
    @Override
    public void showCategory(Category category) {
        adapter.addItems(Collections.singletonList(new AdItem(category)));
    }

    /**
     * Checks the current state first, so the layout is told to change only when it differs. The
     * spinner can still show even though pulling to refresh is disabled.
     */
    @Override
    public void hideProgress() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showProgress() {
        if (!swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideEmptyState() {
    }

    @Override
    public void showLoadingMessage(String message) {
    }

    /**
     * Replaces every item and puts a fresh HeaderItem back, so the header survives a reload;
     * addAds appends instead.
     */
    @Override
    public void setAds(List<Ad> ads) {
        adapter.setItems(ads, new HeaderItem());
    }

    @Override
    public void addAds(List<Ad> ads) {
        adapter.addItems(ads);
    }

    @Override
    public void showError(String error) {
        errorView.show(error);
    }

    @Override
    public void hideError() {
        errorView.hide();
    }

    @Override
    public void onEmptyAds() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 107 is handled. RESULT_OK there makes the presenter refresh, while any
        // other code or result does nothing.
        switch (requestCode) {
            case 107:
                if (resultCode == Activity.RESULT_OK) {
                    ((SimilarAdsPresenter) Y()).refresh();
                }
                break;
        }
    }
}
