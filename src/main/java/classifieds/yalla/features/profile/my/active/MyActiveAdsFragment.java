/*
 * Lists the user's active ads in a staggered grid and forwards add, edit, delete and refresh
 * actions to a MyActiveAdsPresenter. The presenter answers through the MyActiveAdsView methods to
 * show or append ads and to open other screens. initViews must run before showAds, appendAds or
 * handleDeepLink, since it creates the adapter and scroll observer they use. onActivityResult
 * passes successful results for two request codes back to the presenter.
 */
package classifieds.yalla.features.profile.my.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.grid.AdsGridConfig;
import ads2.Ad;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.scroll.ScrollObserver;
import classifieds.yalla.shared.ti_base.BaseTabMvpFragment;
import classifieds.yalla.shared.widget.SpaceItemDecoration;

import com.lalafo.R;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;

public class MyActiveAdsFragment extends BaseTabMvpFragment implements MyActiveAdsView {

    @Inject ActivityHelper activityHelper;
    @Inject AdsGridConfig adsGridConfig;
    /**
     * The Provider puts off creating the presenter until providePresenter asks for one.
     */
    @Inject Provider<MyActiveAdsPresenter> presenterProvider;
    @BindView(R.id.list) RecyclerView recyclerView;
    @BindView(R.id.add) TextView addBtn;
    private MyAdsAdapter adapter;
    private ScrollObserver scrollObserver;

    public static MyActiveAdsFragment newInstance() {
        Bundle args = new Bundle();
        MyActiveAdsFragment fragment = new MyActiveAdsFragment();
        // The arguments Bundle is set empty.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every forward casts getPresenter() to MyActiveAdsPresenter, which holds because
     * providePresenter returns that type.
     */
    @Override protected void initEmptyState() { ((MyActiveAdsPresenter) getPresenter()).initEmptyState(); }

    @Override protected void initialiseInjector(Context context) { App.getComponent(getContext()).inject(this); }

    @Override protected int getLayoutId() { return R.layout.fragment_my_active_ads; }

    @Override protected void initViews(Bundle savedInstanceState) {
        addBtn.setOnClickListener(this::onAddClicked);
        // The edit and delete callbacks go to the item delegate as method references, so taps on
        // grid items reach the presenter.
        adapter = new MyAdsAdapter(new MyAdAdapterDelegate(adsGridConfig, this::onEditAd,
                                                                            this::onDeleteAd));
        // The column count comes from AdsGridConfig, the same config handed to the item delegate.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(adsGridConfig.getSpanCount(),
                                                                     StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources()
                                                                     .getDimensionPixelSize(R.dimen.padding_item_decoration)));
        // swipeRefreshLayout comes from the base fragment, and a pull-to-refresh is forwarded as
        // onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setAdapter(adapter);
        scrollObserver = new ScrollObserver(recyclerView);
    }

    void onAddClicked(View v) { ((MyActiveAdsPresenter) getPresenter()).onAddClicked(); }

    void onEditAd(Ad ad) { ((MyActiveAdsPresenter) getPresenter()).onEditAd(ad); }

    void onDeleteAd(Ad ad) { ((MyActiveAdsPresenter) getPresenter()).onDeleteAd(ad); }

    void onRefresh() { ((MyActiveAdsPresenter) getPresenter()).onRefresh(); }

    @Override public Observable<Integer> handleDeepLink() { return scrollObserver.observe(); }

    @Override public MyActiveAdsPresenter providePresenter() { return presenterProvider.get(); }

    @Override public void openAd(Ad ad) { activityHelper.openAd(this, ad); }

    @Override public void openPostAd() { activityHelper.openPostAd(getActivity()); }

    /**
     * setItems replaces the list shown, while appendAds goes through addItems for further pages.
     */
    @Override public void showAds(List<Ad> ads) { adapter.setItems(ads); }

    @Override public void appendAds(List<Ad> ads) { adapter.addItems(ads); }

    @Override public void promoteAd(Ad ad) { activityHelper.openPromoteAd(getContext(), 2, ad); }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base class still sees every result; only codes 107 and 101 with
        // RESULT_OK reach the presenter, and cancelled or other results are ignored.
        super.onActivityResult(requestCode, resultCode, data); switch (requestCode) {
            case 107:
                if (resultCode == Activity.RESULT_OK) { ((MyActiveAdsPresenter) getPresenter()).onAdDeleted(); }
                break;
            case 101:
                if (resultCode == Activity.RESULT_OK) { ((MyActiveAdsPresenter) getPresenter()).onAdPromoted(); }
                break;
        }
    }
}
