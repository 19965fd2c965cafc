/*
 * Hosts image cropping: the presenter receives the bundle in setupPresenter, inflateView builds
 * the layout, and onBindView sets up the cropper, wires its buttons to the presenter and finally
 * asks the presenter to load the image.
 */
package app.gallery

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.crop.ImageCropBundle
import classifieds.yalla.shared.crop.ImageCropLayout
import classifieds.yalla.shared.crop.ImageCropPresenter

/**
 * Shows the picked image in the cropper with the bundle's shape and aspect ratio; done crops and
 * hands the result back through the presenter.
 */
class ImageCropController(
    private val bundle: ImageCropBundle,
    presenter: ImageCropPresenter
) : MvpController<ImageCropPresenter>(presenter, bundle) {

    /**
     * Assigned only in inflateView; reading it earlier throws
     * UninitializedPropertyAccessException, so onBindView depends on inflation having run first.
     */
    private lateinit var layout: ImageCropLayout

    override fun setupPresenter() {
        presenter.setBundle(bundle)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        layout = ImageCropLayout(container.context)
        return layout
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        val ratio: Point = bundle.aspectRatio
        with(layout.cropView) {
            cropShape = bundle.cropShape
            // The point's x and y become the frame's two sides, so Point(4, 3) gives a 4:3 crop
            // frame.
            setAspectRatio(ratio.x, ratio.y)
        }
        layout.toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
        layout.doneButton.setOnClickListener { presenter.cropImage(layout.cropView) }
        layout.rotateLeftButton.setOnClickListener { layout.cropView.rotateImage(-90) }
        layout.rotateRightButton.setOnClickListener { layout.cropView.rotateImage(90) }
        // Loading comes after the shape, ratio and listeners are set, so the image arrives in an
        // already configured cropper.
        presenter.loadImage(layout.cropView)
    }
}
