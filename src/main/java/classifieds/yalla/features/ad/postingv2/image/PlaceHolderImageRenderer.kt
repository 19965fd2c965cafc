/*
 * Renders placeholder cells with UploadImageRenderer's setup but replaces rendering with a size
 * check only.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.shared.glide.GlideController

/**
 * for rendering placeholder with specific logic
 */
open class PlaceHolderImageRenderer constructor(
        pictureSelectedAction: (UploadImageInfo?) -> Unit,
        glideProvider: GlideController,
        cellSizeProvider: UploadGalleryCellSizeProvider,
        big: Boolean)
    : UploadImageRenderer(pictureSelectedAction, glideProvider, cellSizeProvider, big) {

    /**
     * Calls setViewSize only when the width differs from cellSize, so repeat renders leave the
     * layout alone.
     */
    override fun render() {
        if (image.layoutParams.width != cellSize) setViewSize()
    }
}
