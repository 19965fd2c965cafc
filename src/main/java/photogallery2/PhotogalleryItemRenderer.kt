/*
 * Renders one photo gallery as a list cell, with a cover image loaded through Glide and the
 * gallery title. inflate binds both views, and render reads content as a Photogallery. A click on
 * the root view passes that same content to the callback, but only while the adapter position is
 * valid.
 */
package photogallery2

import ad.renderer.FeedUiDataHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.renderer.BaseRenderer
import com.lalafo.R
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogallery
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.glide.GlideController
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PhotogalleryItemRenderer(private val glideProvider: GlideController,
                               private val feedUiDataHolder: FeedUiDataHolder,
                               private val clickListener: (Any?) -> Unit) : BaseRenderer<Any>() {

    companion object {
        private fun handleClick(renderer: PhotogalleryItemRenderer, view: View) {
            if (renderer.isAdapterPositionValid) {
                // The callback receives the raw content, which is the Photogallery being shown.
                renderer.clickListener.invoke(renderer.content)
            }
        }
    }

    private lateinit var ivCover: ImageView
    private lateinit var tvTitle: TextView

    override fun hookListeners(rootView: View) {
        rootView.setOnClickListener { view -> handleClick(this, view) }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.photogallery_item, parent, false)
        ivCover = view.findViewById(R.id.ivCover)
        tvTitle = view.findViewById(R.id.tvTitle)
        return view
    }

    override fun render() {
        // The cover is requested at 100 by 100 dp converted to pixels, with the holder's
        // transformation plus 8 dp rounded corners. A failed load shows the holder's placeholder,
        // while a null URL (fallback) and a load in progress both show a colour placeholder.
        glideProvider.glide
                .load((content as Photogallery).coverUrl)
                .override(dpToPxInt(100), dpToPxInt(100))
                .transform(feedUiDataHolder.transitionFactory, RoundedCorners(dpToPxInt(8)))
                .error(feedUiDataHolder.createPlaceholder())
                .fallback(feedUiDataHolder.createColorPlaceholder())
                .placeholder(feedUiDataHolder.createColorPlaceholder())
                .transition(feedUiDataHolder.crossFadeOptions)
                .into(ivCover)

        // The cast throws if content is not a Photogallery; the delegate creates this renderer
        // only for the Photogallery view type.
        tvTitle.text = (content as Photogallery).title
    }
}
