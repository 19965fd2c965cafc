/*
 * Lists one seller's sold ads in a staggered grid with paging and pull-to-refresh. The seller id
 * travels through the fragment arguments, from newInstance to providePresenter, which puts it on
 * the presenter. The first load, refreshes and ad taps go to that presenter, and it calls back
 * through showAds, appendAds and openAdDetails. handleDeepLink returns the Integer stream from a
 * ScrollObserver attached to the grid in initViews.
 */
package classifieds.yalla.features.profile.seller.sold;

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

public class SellerSoldAdsFragment extends BaseTabMvpFragment implements SellerSoldAdsView {

    @Inject Provider<SellerSoldAdsPresenter> presenterProvider;
    @Inject ActivityHelper navigator;
    @Inject AdsGridConfig columnsProvider;

    @BindView(R.id.list) RecyclerView recyclerView;

    private ScrollObserver paginator;
    private AdsAdapter adapter;

    /**
     * Writes the id under "user_id", the key providePresenter later reads with getLong, which
     * returns 0 if the key is missing.
     */
    public static SellerSoldAdsFragment newInstance(long userId) {
        Bundle args = new Bundle();

        args.putLong("user_id", userId);

        SellerSoldAdsFragment fragment = new SellerSoldAdsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initEmptyState() {
        ((SellerSoldAdsPresenter) getPresenter()).loadAds();
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_sold_ads;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Ad taps from the adapter come back through onAdSelected to the presenter.
        // columnsProvider also supplies the grid's span count.
        AdsAdapterPresenter presenter = new AdsAdapterPresenter(columnsProvider, this::onAdSelected);
        adapter = new AdsAdapter(presenter);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnsProvider.getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_item_decoration)));

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setAdapter(adapter);

        // Set only here, so handleDeepLink works only after initViews has run.
        paginator = new ScrollObserver(recyclerView);
    }

    void onAdSelected(Ad ad) {
        ((SellerSoldAdsPresenter) getPresenter()).onAdClicked(ad);
    }

    void onRefresh() {
        ((SellerSoldAdsPresenter) getPresenter()).refreshAds();
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        return paginator.observe();
    }

    @Override
    public SellerSoldAdsPresenter providePresenter() {
        // The new presenter from the Provider gets the seller id before it is returned.
        // getArguments() is null unless the fragment came from newInstance.
        SellerSoldAdsPresenter presenter = presenterProvider.get();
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
