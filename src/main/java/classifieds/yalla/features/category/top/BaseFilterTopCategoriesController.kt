/*
 * Base screen controller for the top-categories list: it builds a TopCategoriesLayout, routes the
 * toolbar back arrow to the presenter, drives the clear button from the view contract, and turns
 * window insets into padding. Once a context is available it creates the Epoxy controller, and
 * category clicks from that controller go to the presenter's onClickCategory. Subclasses supply
 * the concrete presenter and view types.
 */
package classifieds.yalla.features.category.top

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.shared.requestApplyInsets
import classifieds.yalla.shared.setVisibleOrGone

abstract class BaseFilterTopCategoriesController<P : FilterTopCategoriesPresenter<V>, V : FilterTopCategoriesView>(bundle: TopCategoriesBundle,
                                                                                                                   presenter: P,
                                                                                                                   private val feedUiDataHolder: FeedUiDataHolder) :
    BaseMvpController<P, V, TopCategoriesLayout>(bundle, presenter), FilterTopCategoriesView {

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        setLayoutView(TopCategoriesLayout(container.context))
        return getLayoutView()
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        getLayoutView().apply {
            with(toolbar) {
                setOnNavigationClickListener { onNavigationClick(it) }
            }
        }
        requestApplyInsets(view)
        // This listener is called instead of the view's own inset handling, so padding from insets
        // comes only from InsetsPaddingListener.
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsPaddingListener(getLayoutView()))
    }

    private fun onNavigationClick(view: View?) {
        presenter.onBackClick()
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Built here rather than in the constructor. This controller itself is passed as the
        // GlideProvider, and clicks are bound to a reference to the presenter's method.
        controller = TopCategoriesFeedController(feedUiDataHolder, presenter::onClickCategory, this)
    }

    override fun setClearButtonEnabled(isEnabled: Boolean) {
        getLayoutView().clearBtn.isEnabled = isEnabled
    }

    override fun setClearButtonVisibility(isVisible: Boolean) {
        // Gone rather than invisible, so a hidden button takes no layout space.
        setVisibleOrGone(getLayoutView().clearBtn, isVisible)
    }

    // Pads the layout by the top inset and the list by the bottom inset.
    private class InsetsPaddingListener(private val layout: TopCategoriesLayout) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            layout.setPadding(0, insets.l(), 0, 0)
            layout.list.setPadding(0, 0, 0, insets.i())
            // The insets are returned as received and are not consumed.
            return insets
        }
    }
}
