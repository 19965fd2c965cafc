/*
 * Shows one seller's active ads as a paged, pull-to-refresh staggered grid. newInstance stores the
 * seller id in the arguments, and providePresenter reads it back into a fresh presenter. The first
 * load, refreshes and ad taps go to that presenter, which answers through openAdDetails, showAds
 * and appendAds. handleDeepLink exposes an Integer stream from a ScrollObserver that initViews
 * builds over the grid.
 */
package classifieds.yalla.features.profile.seller.active;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.grid.AdsGridConfig;
import ads2.Ad;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.pagination.ScrollObserver;
import classifieds.yalla.shared.ti_base.BaseTabMvpFragment;
import classifieds.yalla.shared.widget.SpaceItemDecoration;

import com.lalafo.R;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;

public class SellerActiveAdsFragment extends BaseTabMvpFragment implements SellerActiveAdsView {

    @Inject Provider<SellerActiveAdsPresenter> presenterProvider;
    @Inject ActivityHelper navigator;
    @Inject AdsGridConfig columnsProvider;

    @BindView(R.id.list) RecyclerView recyclerView;

    private ScrollObserver paginator;
    private AdsAdapter adapter;

    /**
     * The "user_id" key must match the one providePresenter reads. A fragment made without this
     * factory has no arguments, and providePresenter would then fail.
     */
    public static SellerActiveAdsFragment newInstance(long userId) {
        Bundle args = new Bundle();

        args.putLong("user_id", userId);

        SellerActiveAdsFragment fragment = new SellerActiveAdsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initEmptyState() {
        ((SellerActiveAdsPresenter) getPresenter()).loadAds();
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_active_ads;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The same AdsGridConfig goes to the adapter's presenter and also sets the span count
        // below. Taps on ads come back through onAdSelected.
        AdsAdapterPresenter presenter = new AdsAdapterPresenter(columnsProvider, this::onAdSelected);
        adapter = new AdsAdapter(presenter);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnsProvider.getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_item_decoration)));

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setAdapter(adapter);

        // Created last, over the fully configured grid, and only here. handleDeepLink depends on
        // it being set, so calling that before initViews throws a NullPointerException.
        paginator = new ScrollObserver(recyclerView);
    }

    void onAdSelected(Ad ad) {
        ((SellerActiveAdsPresenter) getPresenter()).onAdClicked(ad);
    }

    void onRefresh() {
        ((SellerActiveAdsPresenter) getPresenter()).refreshAds();
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        return paginator.observe();
    }

    @Override
    public SellerActiveAdsPresenter providePresenter() {
        // The seller id is set on the instance from the Provider before it is returned.
        // Bundle.getLong gives 0 if the key is absent.
        SellerActiveAdsPresenter presenter = presenterProvider.get();
        presenter.setUserId(getArguments().getLong("user_id"));

        return presenter;
    }

    @Override
    public void openAdDetails(Ad ad) {
        navigator.openAd(getContext(), ad);
    }

    @Override
    public void showAds(List<Ad> ads) {
        adapter.setAds(ads);
    }

    @Override
    public void appendAds(List<Ad> ads) {
        adapter.addAds(ads);
    }
}
