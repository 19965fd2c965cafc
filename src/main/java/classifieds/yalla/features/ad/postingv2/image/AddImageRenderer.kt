/*
 * Shows a square "add image" cell with a tinted plus icon and calls the given callback when it is
 * tapped. setUpView must run first: it takes the root view as the image, sets the icon and applies
 * the size, and both hookListeners and render use that image. The big flag chooses which size the
 * provider supplies. render resizes the cell only when the provider's size has changed since the
 * last pass.
 */
package classifieds.yalla.features.ad.postingv2.image

import analytics.events.Layouts
import app.renderer.Renderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

open class AddImageRenderer(
        private val addImageActionClickListener: () -> Unit,
        private val cellSizeProvider: UploadGalleryCellSizeProvider,
        private val big: Boolean
) : Renderer<Any>() {

    private lateinit var addImage: ImageView

    /**
     * This is read from the provider each time, so render sees a size that changed after setup.
     */
    private val cellSize: Int
        get() = if (big) cellSizeProvider.bigImageCellSize else cellSizeProvider.imageCellSize

    private fun setViewSize() {
        val size = cellSize
        val layoutParams = addImage.layoutParams
        layoutParams.apply {
            height = size
            width = size
        }
    }

    override fun hookListeners(rootView: View) {
        addImage.setOnClickListener {
            addImageActionClickListener.invoke()
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.layout_upload_image_add_cell, parent, false)
    }

    override fun render() {
        // Checking only the width is enough because setViewSize always sets width and height to
        // the same value.
        if (addImage.layoutParams.width != cellSize) {
            setViewSize()
        }
    }

    override fun setUpView(rootView: View) {
        // The cast throws ClassCastException unless the layout's root is an ImageView.
        addImage = rootView as ImageView
        addImage.setImageDrawable(loadTintedDrawable(addImage.context,
                DrawableIds.ic_plus, resolveColor(addImage.context, ColorIds.themed_icon_tint)))
        setViewSize()
    }

}
