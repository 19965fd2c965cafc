/*
 * Shows a list of ads in a vertical staggered grid inside a tab, with an injected presenter
 * feeding lists through showAds and addAds. The host Context is cast to MyFavoritesAdsCallbacks on
 * attach, the add button forwards to it, and the reference is cleared on detach. initViews builds
 * the adapter before the RecyclerView is set up, because the RecyclerView is handed that adapter
 * field. Removing an item in the adapter goes through removeFavorite to the presenter.
 * Pull-to-refresh is switched off for this tab.
 */
package classifieds.yalla.features.profile.my.favorites;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.grid.AdsGridConfig;
import classifieds.yalla.features.tracking.analytics.AnalyticsTracker;
import ads2.Ad;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.ti_base.BaseTabMvpFragment;
import classifieds.yalla.shared.widget.SpaceItemDecoration;

import com.lalafo.R;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;

public class MyFavoritesAdsFragment extends BaseTabMvpFragment<MyFavoritesAdsView, MyFavoritesAdsPresenter>  implements MyFavoritesAdsView {
    public static final String TAG = MyFavoritesAdsFragment.class.getSimpleName();

    @BindView(R.id.list)
    RecyclerView recyclerView;

    @BindView(R.id.add)
    TextView addBtn;

    @Inject
    Provider<MyFavoritesAdsPresenter> presenterProvider;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    ActivityHelper adRouter;

    @Inject
    AdsGridConfig spanProvider;

    private MyFavoritesAdsCallbacks callbacks;
    private AdsAdapter adapter;

    public static MyFavoritesAdsFragment newInstance() {
        Bundle args = new Bundle();
        MyFavoritesAdsFragment fragment = new MyFavoritesAdsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host Context does not implement
        // MyFavoritesAdsCallbacks, so any host of this fragment has to implement it.
        this.callbacks = (MyFavoritesAdsCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onAddClicked reads this field, so clicks on the add button are only expected between
        // onAttach and onDetach.
        this.callbacks = null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        addBtn.setOnClickListener(this::onAddClicked);
        // Order matters: initRecyclerView passes the adapter field to setAdapter, so the adapter
        // has to exist first or the list would get null.
        initAdapter();
        initRecyclerView();
        swipeRefreshLayout.setEnabled(false);
    }

    void onAddClicked(View v) {
        callbacks.onAddAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_favorites;
    }

    @Override
    protected void initEmptyState() {}

    @Override
    protected void initialiseInjector(Context context) {
        App.getAppComponent(context).inject(this);
    }

    @Override
    public MyFavoritesAdsPresenter providePresenter() {
        // Delegates to the injected Provider, so whether a new presenter is made on each call
        // depends on how it is bound.
        return presenterProvider.get();
    }

    @Override
    public Observable<Integer> handleDeepLink() {
        return null;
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
    public void openAd(Ad ad) {
        adRouter.openAdDetails(this, ad);
    }

    @Override
    public void openAdFromContext(Ad ad) {
        adRouter.openAdDetails(getContext(), ad);
    }

    private void initAdapter() {
        // Item removal in the grid routes through removeFavorite to the presenter; the data
        // source's third argument is null here.
        adapter = new AdsAdapter(new AdsAdapterDataSource(spanProvider, this::removeFavorite, null));
    }

    void removeFavorite(Ad ad) {
        getPresenter().removeFavorite(ad);
    }

    private void initRecyclerView() {
        // The column count comes from the same AdsGridConfig given to the adapter's data source,
        // so the layout and the data source read one config.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(spanProvider.getSpanCount(), StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_item_decoration)));
        recyclerView.setAdapter(adapter);
    }
}
