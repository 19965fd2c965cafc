/*
 * Renders a fixed list cell that shows a localized new-album title and reports taps through a
 * callback. inflate must run before render because it binds the title view that render fills.
 * hookListeners attaches the click handler to the root view.
 */
package photogallery2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.renderer.BaseRenderer
import com.lalafo.R
import com.lalafo.R as StringsR
import classifieds.yalla.app.App

class NewGalleryItemRenderer(private val newGalleryClickListener: (Unit) -> Unit) : BaseRenderer<Any>() {

    companion object {
        private fun handleClick(renderer: NewGalleryItemRenderer, view: View) {
            // Taps are ignored while the base renderer reports no valid adapter position.
            if (renderer.isAdapterPositionValid) {
                renderer.newGalleryClickListener.invoke(Unit)
            }
        }
    }

    /**
     * Bound in inflate; using it in render before that throws because it is lateinit.
     */
    private lateinit var title: TextView

    override fun hookListeners(rootView: View) {
        rootView.setOnClickListener { view -> handleClick(this, view) }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.photogallery_new_item, parent, false)
        title = view.findViewById(R.id.tvTitle)
        return view
    }

    override fun render() {
        // The text comes from the app-wide context, not from content, so every such cell shows the
        // same string.
        title.text = App.instance().appComponent().context().getString(StringsR.string.photogallery_new_album)
    }
}
