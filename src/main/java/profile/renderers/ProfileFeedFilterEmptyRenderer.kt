/*
 * Shows a full-span empty state when no ads match the selected filters, with a button to clear
 * them. createView builds and labels the EmptyView once from app-wide strings. bind attaches the
 * button click that reaches the listener, and unbind removes it again.
 */
package profile.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.app.App
import classifieds.yalla.shared.widgets.EmptyView
import pagination.createFullSpanLayoutParams
import app.profilefeed.EmptyStateContent
import app.resources4.StringResources
import app.renderer.BaseViewRenderer
import app.resources2.DrawableIds

abstract class ProfileFeedFilterEmptyRenderer : BaseViewRenderer() {

    @set:JvmSynthetic
    lateinit var content: EmptyStateContent
    @set:JvmSynthetic
    lateinit var listener: OnClearListener

    /**
     * Delegates to bind, which itself calls the base onFirstBind, so an override of bind has to
     * keep that super call.
     */
    override fun onFirstBind(view: View) {
        bind(view as EmptyView)
    }

    open fun bind(view: EmptyView) {
        super.onFirstBind(view)
        view.setOnActionClickListener { listener.onClearFilterButtonClick() }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): EmptyView {
        val context = parent.context
        val view = EmptyView(context)
        view.layoutParams = createFullSpanLayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // Strings come from the resource storage reached through the App singleton, not from the
        // parent's context.
        val resources = App.instance().appComponent().resStorage()
        view.setTitle(resources.getString(StringResources.profile_feed__no_ads_found_for_the_selected_filters))
        view.setIcon(DrawableIds.ic_search_empty_state)
        view.setActionButtonText(resources.getString(StringResources.profile_feed__clear_filters))
        return view
    }

    open fun unbind(view: EmptyView) {
        super.unbind(view)
        // Removing the click listener keeps a reused view from calling back into a stale listener.
        view.setOnActionClickListener(null as View.OnClickListener?)
    }

    override fun getViewType(): Int = 257

    interface OnClearListener {
        fun onClearFilterButtonClick()
    }
}
