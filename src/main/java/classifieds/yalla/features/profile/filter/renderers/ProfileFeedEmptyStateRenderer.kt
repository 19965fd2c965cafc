/*
 * Supplies the empty-state row of the profile feed, with its title and button text taken from the
 * no-ads-for-selected-filters and clear-filters strings. createView builds an EmptyView from those
 * strings and an icon. onBindViews wires the view's action button to listener, and unbind sets it
 * back to null so the reused view keeps no reference to the listener. listener must be assigned
 * before the view is bound.
 */
package classifieds.yalla.features.profile.filter.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lalafo.R
import classifieds.yalla.app.App
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.widgets.EmptyView
import pagination.createFullSpanLayoutParams
import state.StateManager

public abstract class ProfileFeedEmptyStateRenderer : BaseViewRenderer() {
    public interface EmptyStateListener {
        fun onActionClick()
    }

    override fun getViewType(): Int = 257
    public lateinit var stateManager: StateManager
    public lateinit var listener: EmptyStateListener

    override fun onBindViews(view: View) {
        super.onBindViews(view)
        (view as EmptyView).setOnActionClickListener { listener.onActionClick() }
    }

    override fun unbind(view: View) {
        super.unbind(view)
        (view as EmptyView).setOnActionClickListener(null as View.OnClickListener?)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): EmptyView {
        val context = parent.context
        return EmptyView(context).apply {
            layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Strings are resolved through the app component's resource storage instead of the
            // parent view's context.
            App.instance().appComponent().resStorage().let { resStorage ->
                setTitle(resStorage.getString(R.string.profile_feed__no_ads_found_for_the_selected_filters))
                setIcon(R.drawable.ic_search_empty_state)
                setActionButtonText(resStorage.getString(R.string.profile_feed__clear_filters))
            }
        }
    }
}
