/*
 * Base controller for the child-category screen. It builds a ChildCategoriesLayout and routes the
 * toolbar back arrow, search text and category clicks to the presenter. It also maps presenter
 * calls onto the toolbar title, the clear button and the search view. The category list itself is
 * driven by a ChildCategoriesFeedController, which is added as a child once a context is
 * available.
 */
package classifieds.yalla.features.category.child

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.DisposableUtils
import classifieds.yalla.shared.ViewUtils

abstract class BaseFilterChildCategoriesController<P : ChildCategoriesPresenter<V>, V : ChildCategoriesView>(
    bundle: ChildCategoriesBundle,
    presenter: P
) : BaseMvpController<P, V, ChildCategoriesLayout>(bundle, presenter) {

    private fun onToolbarBackClick(view: View) {
        onBackPressed()
    }

    override fun hideKeyboard() = ViewUtils.hideKeyboard(layoutView.searchView)

    /**
     * showProgress hides the search field and hideProgress shows it again, so the field cannot be
     * used while loading.
     */
    override fun hideProgress() {
        super.hideProgress()
        layoutView.searchView.visibility = View.VISIBLE
    }

    override fun hideSearch() {
        layoutView.searchView.visibility = View.GONE
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layoutView = ChildCategoriesLayout(inflater.context)
        return layoutView
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        super.onBindView(view, savedViewState)
        layoutView.toolbar.setOnNavigationClickListener(this::onToolbarBackClick)
        // Text changes reach presenter.onSearchTextChanged as strings, and skip(1) drops the first
        // value the stream emits. The subscription is kept in viewDisposableScope together with
        // the view's other subscriptions.
        DisposableUtils.addTo(
            viewDisposableScope,
            ViewUtils.textChanges(layoutView.searchView.editText).skip(1).map { it.toString() }.subscribe(presenter::onSearchTextChanged)
        )
        layoutView.searchView.onBound()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        addChildController(ChildCategoriesFeedController(presenter::onCategoryClick))
    }

    override fun setClearButtonEnabled(isEnabled: Boolean) {
        layoutView.clearBtn.isEnabled = isEnabled
    }

    override fun setClearButtonVisibility(isVisible: Boolean) {
        ViewUtils.setVisibility(layoutView.clearBtn, isVisible)
    }

    override fun setParentCategoryName(parentCategoryName: String) {
        layoutView.toolbar.setTitle(parentCategoryName)
    }

    override fun showProgress() {
        super.showProgress()
        layoutView.searchView.visibility = View.GONE
    }
}
