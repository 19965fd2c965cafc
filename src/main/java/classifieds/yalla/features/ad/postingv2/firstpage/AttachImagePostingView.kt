/*
 * Declares what the attach-image posting screen adds to FillAdView: rendering upload items with a
 * precomputed DiffUtil result, and opening the gallery.
 */
package classifieds.yalla.features.ad.postingv2.firstpage

import androidx.recyclerview.widget.DiffUtil
import classifieds.yalla.features.ad.postingv2.FillAdView
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.shared.collection.Pair

interface AttachImagePostingView : FillAdView {

    fun setImages(images: Pair<List<UploadImageItem>, DiffUtil.DiffResult>)

    fun showGallery()
}
