/*
 * Renders one category row: a title, a subtitle, a More button and a horizontal list of the ads in
 * that category, drawn with AdsCategoryRenderer. a(View) binds the views and creates the inner
 * adapter, b(View) wires the clicks, and a() fills the title and ad list from e(). Each tap
 * reports an event to the presenter, with ad and More taps sharing onAdsClick, and then passes e()
 * to categoryClickCallback.
 */
package classifieds.yalla.features.category.preview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.image.loader.AdImageLoader;
import ads2.Ad;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.utils.StringUtils;

import com.lalafo.R;
import com.pedrogomez.renderers.RendererBuilder;

import rx.functions.Action1;

public class PreviewCategoryRenderer extends com.pedrogomez.renderers.Renderer<Category> {

    private AdImageLoader imageLoader;

    private Action1<Category> categoryClickCallback;

    /**
     * The inner adapter is created once in a(View) and refilled by each call to a().
     */
    private AdsListAdapter adsAdapter;
    private CategoryPreviewPresenter presenter;

    @BindView(R.id.title) public TextView titleTv;
    @BindView(R.id.sub_title) TextView subTitleTv;
    @BindView(R.id.more) View moreBtn;
    @BindView(R.id.list) RecyclerView adListRecyclerView;

    public PreviewCategoryRenderer(AdImageLoader imageLoader,
                                   CategoryPreviewPresenter presenter,
                                   Action1<Category> categoryClickcallBack) {
        this.imageLoader = imageLoader;
        this.categoryClickCallback = categoryClickcallBack;
        this.presenter = presenter;
    }

    @Override
    protected void a(View rootView) {
        ButterKnife.bind(this, rootView);

        // HORIZONTAL with reverseLayout false makes the ads scroll sideways in start-to-end order
        // inside the vertical category list.
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(d(), LinearLayoutManager.HORIZONTAL, false);

        adsAdapter = new AdsListAdapter(new RendererBuilder<>(
                new AdsCategoryRenderer(imageLoader, this::onAdClicked)));

        adListRecyclerView.setAdapter(adsAdapter);
        adListRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A tap on any ad counts as an ads click and opens the category of the row, the same as More.
     */
    void onAdClicked(Ad ad) {
        presenter.onAdsClick();
        categoryClickCallback.call(e());
    }

    @Override
    protected void b(View rootView) {
        // A tap on the row outside the title and More lands here and is reported as an item click.
        rootView.setOnClickListener(this::onSubtitleClicked);

        moreBtn.setOnClickListener(this::onMoreClicked);

        titleTv.setOnClickListener(this::onTitleClicked);
    }

    void onMoreClicked(View view) {
        presenter.onAdsClick();
        categoryClickCallback.call(e());
    }

    void onSubtitleClicked(View view) {
        presenter.onItemClick();
        categoryClickCallback.call(e());
    }

    void onTitleClicked(View view) {
        presenter.onTitleClick();
        categoryClickCallback.call(e());
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_preview_categories_item, parent, false);
    }

    @Override
    public void a() {
        Category category = e();

        // The subtitle is hidden on each bind, whatever the category.
        hideSubtitle(category);

        bindTitle(category);

        bindAdList(category);
    }

    private void hideSubtitle(Category category) {
        subTitleTv.setVisibility(View.GONE);
    }

    private void bindTitle(Category category) {
        // The category name goes through StringUtils.format before it is shown.
        titleTv.setText(StringUtils.format(category.getName()));
    }

    private void bindAdList(Category category) {
        // An empty category hides the strip and skips setItems, so the adapter keeps its earlier
        // items.
        if (category.isAdListEmpty()) {
            adListRecyclerView.setVisibility(View.GONE);
        } else {
            adsAdapter.setItems(category.getAdList());
            // Visibility is reset because this row may have been hidden by an earlier empty
            // category.
            adListRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
