/*
 * Shows one ad image loaded with Glide and reports clicks by list position. inflate creates the
 * PageImageView and keeps it for later steps. hookListeners attaches the click handler. render
 * either loads the thumbnail or shows a placeholder. onViewRecycled clears the Glide target so the
 * reused view does not keep the old image.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import ad.renderer.FeedUiDataHolder
import app.renderer.BaseRenderer
import classifieds.yalla.ads_presentation.model.AdImageModel
import classifieds.yalla.features.ad.page.widget.PageImageView
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.setBackgroundCompat

class AdPageImageRenderer(
        private val feedUiDataHolder: FeedUiDataHolder,
        private val onImageClickListener: (Int) -> Unit,
        private val glideProvider: GlideController) : BaseRenderer<AdImageModel>() {

    /**
     * Created in inflate and used by every later method, so inflate must run first.
     */
    private lateinit var view: PageImageView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = PageImageView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        return view
    }

    override fun hookListeners(rootView: View) {
        view.image.setOnClickListener {
            // Skips the callback when the holder has no valid adapter position, for example while
            // it is being removed. This keeps an invalid index from reaching the listener.
            if (isAdapterPositionValid) {
                onImageClickListener.invoke(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any pending load and frees the bitmap for this ImageView. Without it, a late
        // response could paint an old ad's image into a reused row.
        glideProvider.glide.clear(view.image)
    }

    override fun render() {
        val placeholder = feedUiDataHolder.getPlaceholderDrawable()
        val imgLink = content.thumbnailUrl
        // An empty URL never reaches Glide. The placeholder is set as the container's background
        // instead, and the inner image is left as it was.
        if (imgLink.isEmpty()) {
            view.setBackgroundCompat(placeholder)
        } else {
            // The request is sized to the view's measured width and height at the moment render
            // runs. Until loading finishes, the shared placeholder and cross-fade settings from
            // feedUiDataHolder apply.
            val request = glideProvider.glide.load(imgLink)
                    .override(view.measuredWidth, view.measuredHeight)
                    .placeholder(placeholder)
                    .transition(feedUiDataHolder.crossFadeOptions)
            request.into(view.image)
        }
    }
}
