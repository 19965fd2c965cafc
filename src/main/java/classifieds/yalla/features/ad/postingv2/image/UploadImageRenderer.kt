/*
 * Draws one square image cell in the upload gallery. It finds the PostAdImage and sizes it, then
 * loads the picture from its content URI and shows the indicator that matches the upload status. A
 * click hands the cell's UploadImageInfo to the optional selection callback. The big flag chooses
 * which size the provider supplies, and subclasses reuse the view, setViewSize and cellSize.
 */
package classifieds.yalla.features.ad.postingv2.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.widget.PostAdImage
import app.renderer.Renderer
import analytics.events.Ids
import analytics.events.Layouts

open class UploadImageRenderer(
    private val pictureSelectedAction: ((UploadImageInfo?) -> Unit)?,
    private val glideProvider: GlideController,
    private val cellSizeProvider: UploadGalleryCellSizeProvider,
    private val big: Boolean
) : Renderer<Any>() {

    /**
     * Assigned in setUpView; reading it before then throws.
     */
    protected lateinit var image: PostAdImage

    override fun hookListeners(rootView: View) {
        image.setOnClickListener {
            // Casts content to UploadImageItem, so other content types throw; a cell without an
            // image passes null.
            pictureSelectedAction?.invoke((content as UploadImageItem).uploadImageInfo)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.layout_upload_image_cell, parent, false)
    }

    override fun render() {
        // Resizes only when the provider's size now differs from the width set earlier.
        if (image.layoutParams.width != cellSize) {
            setViewSize()
        }
        val uploadImageInfo = (content as UploadImageItem).uploadImageInfo

        // With no image info nothing is loaded and the indicators are left as they were.
        if (uploadImageInfo != null) {
            image.loadImage(uploadImageInfo.contentUri, glideProvider.glide)

            when (uploadImageInfo.status) {
                UploadStatus.COMPLETE -> {
                    image.showDone()
                }
                UploadStatus.PROGRESS -> {
                    image.setProgress(uploadImageInfo.uploadProgress)
                }
                UploadStatus.ERROR -> {
                    image.showRetry()
                }
                UploadStatus.NONE -> {
                    image.hideIndicators()
                }
            }
        }
    }

    override fun setUpView(rootView: View) {
        image = rootView.findViewById(Ids.upload_image_view)!!
        setViewSize()
    }

    protected fun setViewSize() {
        val size = cellSize
        image.layoutParams.height = size
        image.layoutParams.width = size
    }

    /**
     * Read from the provider on every access, so size changes are picked up on the next render.
     */
    protected val cellSize: Int
        get() = if (big) cellSizeProvider.bigImageCellSize else cellSizeProvider.imageCellSize
}
