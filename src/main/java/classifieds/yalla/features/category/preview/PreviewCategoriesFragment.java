/*
 * Shows a vertical list of categories, each row a PreviewCategoryRenderer, and opens search
 * results for the category tapped. subscribeCategories() chains the category stream through
 * scheduler and loading hooks and ends in showCategories or showError. The last response is cached
 * in categoryResponse, so a recreated view refills its adapter without fetching again.
 * onDestroyView() cancels the fetch, and onRetry() starts it again after an error.
 */
package classifieds.yalla.features.category.preview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import classifieds.yalla.app.App;
import classifieds.yalla.features.searchresults.SearchResultsAdsFragment;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.model.filter.getcategories.GetCategoryResponse;
import classifieds.yalla.shared.fragment.BaseTabFragment;
import classifieds.yalla.shared.rx.SubscriptionUtils;
import classifieds.yalla.shared.widget.DividerItemDecoration;

import com.lalafo.R;
import com.pedrogomez.renderers.RendererBuilder;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PreviewCategoriesFragment extends BaseTabFragment {

    @Inject CategoryPreviewPresenter presenter;

    @BindView(R.id.list) RecyclerView mCategoriesListRecyclerView;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    private CategoryAdapter adapter;

    /**
     * onResume and onRetry check this with isUnsubscribed so a new fetch starts only when the last
     * one is no longer subscribed.
     */
    private Subscription subscription;
    /**
     * Last successful response. It outlives the view, so setupViews can refill the new adapter,
     * and while it is set onResume does not fetch.
     */
    private GetCategoryResponse categoryResponse;

    public static PreviewCategoriesFragment newInstance() {
        Bundle args = new Bundle();
        PreviewCategoriesFragment fragment = new PreviewCategoriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the manager of the parent fragment, so the results replace the whole container that
     * holds this tab; the back stack entry lets Back return here.
     */
    private void openSearchResults(Category category) {
        getParentFragment().getFragmentManager().beginTransaction()
                .replace(R.id.container, SearchResultsAdsFragment.newInstance(category),
                        SearchResultsAdsFragment.TAG)
                .addToBackStack(SearchResultsAdsFragment.TAG)
                .commit();
    }

    @Override protected void onRetry() {
        // Unlike onResume, retry ignores the cache and fetches again whenever no fetch is
        // subscribed.
        if (SubscriptionUtils.isUnsubscribed(subscription)) {
            subscribeCategories();
        }
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_preview_categories;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs on attach, so presenter is set before onStart calls it.
        App.getComponent(getContext()).inject(this);
    }

    @Override protected void setupViews(Bundle savedInstanceState) {
        // A new adapter is built for each view, so setupRecycler must run before the cached list
        // is pushed into it, or adapter is still null.
        setupRecycler();
        if (categoryResponse != null) {
            adapter.setItems(categoryResponse.getCategoryList());
        }

        setupToolbar();
    }

    @Override public void onStart() {
        super.onStart();

        presenter.onViewStart();
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // This one renderer is the prototype for every category row, and each category tap goes to
        // openSearchResults.
        adapter = new CategoryAdapter(new RendererBuilder<>(new PreviewCategoryRenderer(imageLoader,
                presenter,
                this::openSearchResults)));

        mCategoriesListRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity()));
        mCategoriesListRecyclerView.setAdapter(adapter);
        mCategoriesListRecyclerView.setLayoutManager(layoutManager);
    }

    private void setupToolbar() {
        mToolbar.setTitle("");
        mToolbar.setLogo(R.drawable.logo_small);
    }

    @Override public void onResume() {
        super.onResume();

        // Both checks are needed: a subscribed fetch is already running, and a cached response
        // means there is nothing to fetch.
        if (SubscriptionUtils.isUnsubscribed(subscription) && categoryResponse == null) {
            subscribeCategories();
        }
    }

    private void subscribeCategories() {
        subscription = categoryServiceHolder.getCategories()
                .b(Schedulers.c())
                .a(AndroidSchedulers.a())
                .a(LoadingStartAction.create(this))
                .b(LoadingEndAction.create(this))
                .a(this::showCategories, this::showError);
    }

    void showCategories(GetCategoryResponse response) {
        // Caching before filling the adapter lets a later view reuse this list.
        categoryResponse = response;
        adapter.setItems(response.getCategoryList());
    }

    void showError(Throwable error) {
        // Only the message reaches the retry screen.
        showErrorWithRetry(error.getMessage());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // The old subscription object stays in the field, and the isUnsubscribed checks in
        // onResume and onRetry test it.
        SubscriptionUtils.unsubscribe(subscription);
    }
}
