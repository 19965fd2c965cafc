/*
 * Binds an UploadImageInfo item to a full-size PageImageView in a RecyclerView. inflate builds the
 * view and keeps a reference to it, and hookListeners reports image clicks with the adapter
 * position. render loads the content URI with Glide, and recycling clears that load.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.features.ad.page.widget.PageImageView
import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.shared.glide.GlideController
import ad.renderer.FeedUiDataHolder
import callbacks.ClickListener
import app.renderer.BaseRenderer

class AdEditImageRenderer constructor(
        private val feedUiDataHolder: FeedUiDataHolder,
        private val onImageClickListener: ClickListener,
        private val glideProvider: GlideController
) : BaseRenderer<Any>() {

    /**
     * Set in inflate; hookListeners, render and onViewRecycled read it, so inflate must run first
     * or the lateinit access throws.
     */
    private lateinit var view: PageImageView

    override fun hookListeners(rootView: View) {
        view.image.setOnClickListener {
            // The position is checked at click time, so a holder without a valid adapter position
            // reports nothing.
            if (isAdapterPositionValid) onImageClickListener.invoke(holder.adapterPosition)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return PageImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            )
        }.also {
            view = it
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Clears the Glide request on the image so that a pending load for the old item cannot
        // land on the reused view.
        glideProvider.glide.clear(view.image)
    }

    override fun render() {
        val options = feedUiDataHolder.getPlaceholderDrawable()
        // content must be an UploadImageInfo or the cast throws. The fallback placeholder shows
        // when the URI is null, and the requested size is the view's current measured size.
        glideProvider.glide
                .load((content as UploadImageInfo).contentUri)
                .fallback(options)
            .override(view.measuredWidth, view.measuredHeight)
            .transition(feedUiDataHolder.crossFadeOptions)
            .into(view.image)
    }
}
