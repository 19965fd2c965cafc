/*
 * Android view for choosing an ad category while posting, driven by ChooseCategoryPresenter
 * through the ChooseCategoryView calls. It keeps two lists: the main list fed by setCategories and
 * a search list fed by setSearchResult. Opening or closing search mode toggles which list is
 * visible. Adapters are built in onContextAvailable and attached in onBindView, so the context
 * callback must run before the view is bound. The presenter is cast to ParamsLayout.Searchable and
 * to SearchCategoryRenderer.Listener, so it has to implement both.
 */
package classifieds.yalla.features.ad.postingv2.categories

import app.resources2.DrawableIds

import app.resources4.StringResources

import toast.Toaster

import android.content.Context
import android.os.Bundle
import android.view.View

import classifieds.yalla.features.ad.postingv2.categories.renderer.SearchCategoryRenderer
import classifieds.yalla.features.ad.postingv2.params.ParamsController
import classifieds.yalla.features.ad.postingv2.params.ParamsLayout
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.setVisibleOrGone

import common.model.Identifiable

import app.renderer.BaseRVAdapter
import app.renderer.FeedItemAdapter

class ChooseCategoryController(
    presenter: ChooseCategoryPresenter,
    private val bundle: ChooseCategoryBundle,
    toaster: Toaster,
    private val resStorage: ResourceStorage
) : ParamsController<ChooseCategoryPresenter, ChooseCategoryView>(presenter, bundle, toaster, resStorage),
    ChooseCategoryView {

    /**
     * Both adapters are created in onContextAvailable; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: FeedItemAdapter
    private lateinit var searchListAdapter: BaseRVAdapter

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Clicks are routed by the row's isRecommended flag, so recommended rows and ordinary rows
        // reach different presenter methods.
        val rowBuilder = CategoryRendererBuilder {
            if (it.isRecommended) {
                presenter.onRecommendedCategoryClick(it)
            } else {
                presenter.onBasicCategoryClick(it)
            }
        }
        adapter = FeedItemAdapter(rowBuilder)
        searchListAdapter = createSearchListAdapter()
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        layout.paramsList.adapter = adapter
        layout.searchList.adapter = searchListAdapter
        // The toolbar submit button stays hidden on this screen, since choosing happens by tapping
        // a row.
        layout.submitBtnToolbar.visibility = View.GONE
        // This cast throws ClassCastException if the presenter does not implement
        // ParamsLayout.Searchable.
        layout.setSearchableListener(presenter as ParamsLayout.Searchable)
    }

    override fun showCloseButton() {
        layout.toolbar.setNavigationButton(DrawableIds.ic_close)
        layout.toolbar.setOnNavigationClickListener {
            presenter.onCloseButtonClicked()
        }
    }

    override fun setRootCategoryTitle() {
        layout.toolbar.setTitle(resStorage.getString(StringResources.category))
    }

    override fun setSubCategoryTitle() {
        layout.toolbar.setTitle(resStorage.getString(StringResources.sub_category))
    }

    /**
     * Search mode swaps the two lists so exactly one of them is visible; closeSearchMode reverses
     * this.
     */
    override fun openSearchMode() {
        with(layout) {
            searchList.visibility = View.VISIBLE
            paramsList.visibility = View.GONE
        }
    }

    override fun closeSearchMode(isSetEmptyText: Boolean) {
        with(layout) {
            // The flag is passed unchanged to the search view's collapse.
            searchView.collapse(isSetEmptyText)
            searchList.visibility = View.GONE
            paramsList.visibility = View.VISIBLE
        }
    }

    override fun setSearchResult(categories: List<Identifiable>) {
        searchListAdapter.set(categories)
    }

    override fun setCategories(categories: List<Identifiable>) {
        adapter.set(categories)
    }

    /**
     * Hands the screen arguments to the presenter.
     */
    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun hideKeyboard() {
        layout.hideKeyboard()
    }

    override fun setSearchProgressBarVisibility(visible: Boolean) {
        layout.searchView.progressView.setVisibleOrGone(visible)
    }

    private fun createSearchListAdapter(): BaseRVAdapter {
        // Search rows report to the presenter through SearchCategoryRenderer.Listener. The cast
        // fails as soon as the adapter is created if the presenter lacks that interface.
        return BaseRVAdapter(SearchCategoriesRendererBuilder(presenter as SearchCategoryRenderer.Listener))
    }
}
