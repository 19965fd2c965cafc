/*
 * Shows a list of ads in a vertical staggered grid tab with pull-to-refresh, with an injected
 * presenter feeding lists through showAds and addAds. The add button, item deletion, refresh and
 * empty state all forward to the presenter, while openAd and openCreateAd navigate through the
 * injected ActivityHelper. A ScrollObserver is attached to the RecyclerView in initViews, and
 * handleDeepLink returns its stream, so handleDeepLink needs initViews to have run first. Activity
 * results for request codes 101 and 107 reach the presenter only when the result is RESULT_OK.
 */
package classifieds.yalla.features.profile.my.sold;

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

public class MySoldAdsFragment extends BaseTabMvpFragment<MySoldAdsView, MySoldAdsPresenter> implements MySoldAdsView {

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.add) TextView addBtn;

    @Inject
    Provider<MySoldAdsPresenter> presenterProvider;

    @Inject
    ActivityHelper adRouter;

    @Inject
    AdsGridConfig spanProvider;

    private AdsAdapter adapter;
    private ScrollObserver scrollHelper;

    public static MySoldAdsFragment newInstance() {
        Bundle args = new Bundle();
        MySoldAdsFragment fragment = new MySoldAdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEmptyState() {
        // This tab, unlike the favorites tab, tells the presenter when the empty state is set up.
        getPresenter().onEmptyStateShown();
    }

    @Override
    protected void initialiseInjector(Context context) {
        // Uses getContext() rather than the context argument, so the fragment must already be
        // attached when this is called.
        App.getAppComponent(getContext()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_sold_ads;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        addBtn.setOnClickListener(this::onAddClicked);
        // Ads removed through the adapter are passed to the presenter via onAdDeleted.
        adapter = new AdsAdapter(new AdsAdapterDataSource(spanProvider, this::onAdDeleted));
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanProvider.getSpanCount(), StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_item_decoration)));
        // A swipe to refresh reloads through the presenter's loadAds.
        swipeRefreshLayout.setOnRefreshListener(this::refreshAds);
        recyclerView.setAdapter(adapter);
        // Created after setAdapter, so the observer wraps the fully configured list.
        // handleDeepLink dereferences this field.
        scrollHelper = new ScrollObserver(recyclerView);
    }

    void onAddClicked(View v){
        getPresenter().onAddClicked();
    }

    void onAdDeleted(Ad ad) {
        getPresenter().deleteAd(ad);
    }

    void refreshAds(){
        getPresenter().loadAds();
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        return scrollHelper.observeScroll();
    }

    @Override
    public MySoldAdsPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    public void openAd(Ad ad) {
        adRouter.openAdDetails(this, ad);
    }

    @Override
    public void openCreateAd() {
        adRouter.openCreateAdScreen(getActivity());
    }

    @Override
    public void showAds(List<Ad> ads) {
        adapter.setAds(ads);
    }

    @Override
    public void addAds(List<Ad> ads) {
        adapter.addAds(ads);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes other than 101 and 107 are ignored, and so are results other than
        // RESULT_OK for those two codes.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().onAdCreated();
                }
                break;
            case 107:
                if (resultCode == Activity.RESULT_OK) {
                    getPresenter().onAdEdited();
                }
                break;
        }
    }
}
