/*
 * Shows a search field and publishes query edits on `changes` as `FilterSearchVM` copies. Typed
 * text and search-button clicks both go through `onQueryChanged`. That method drops events when
 * the position is invalid or the query equals the bound model's query. `render` pushes
 * `content.query` into the field only when the field shows something else, so rebinding with the
 * same query leaves the text alone.
 */
package classifieds.yalla.features.filter.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import classifieds.yalla.features.filter.models.FilterSearchVM
import classifieds.yalla.features.filter.widgets.FilterSearchContainerView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import renderer.BaseItemRenderer

class FilterSearchRenderer(private val changes: PublishSubject<FilterSearchVM>) : BaseItemRenderer<FilterSearchVM>() {

    private lateinit var view: FilterSearchContainerView

    private var searchDisposable: Disposable? = null

    override fun hookListeners(rootView: View) {

        // The previous subscription is disposed first, so repeated `hookListeners` calls leave
        // only one text stream feeding `onQueryChanged`.
        searchDisposable?.dispose()
        searchDisposable = ViewUtils.textChanges(view.searchView.editText).subscribe {
            onQueryChanged(it)
        }

        view.searchView.setOnSearchClickListener {
            onQueryChanged(it)
        }
    }

    private fun onQueryChanged(query: String) {
        if (isAdapterPositionValid) {
            // Any text event carrying the model's current query is dropped, including one caused
            // by `render` writing that query into the field.
            if (query != content.query) {
                changes.onNext(content.copy(query = query))
            }
        }
    }

    override fun setUpView(rootView: View) {
        // The keyboard's action key is set to search.
        view.searchView.editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    override fun render() {
        // The field is rewritten only when `content.query` differs from the text shown, for
        // example when a new model is bound.
        if (content.query != view.searchView.inputText) {
            view.searchView.text = content.query
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = FilterSearchContainerView(parent.context)
        view.setPadding(16.dp, 8.dp, 16.dp, 12.dp)
        return view
    }

}
