/*
 * Caches the pixel size of upload gallery image cells. The small size is recomputed from a one-dp
 * spacing and a count of 5 only when the screen width changes or nothing is cached yet.
 */
package classifieds.yalla.features.ad.postingv2.utils

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.ad.postingv2.image.ImageAttachViewHelper
import classifieds.yalla.shared.DimensionUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadGalleryCellSizeProvider @Inject constructor() {

    private val spacing = DimensionUtils.dpToPxInt(1)
    private var cachedWindowWidth = 0
    private var cachedCellSize = 0
    private var cachedBigCellSize = 0

    val imageCellSize: Int get() {
        if (cachedWindowWidth != DisplayInfo.screenWidth || cachedCellSize == 0) {
            cachedWindowWidth = DisplayInfo.screenWidth
            cachedCellSize = ImageAttachViewHelper.getCellSize(spacing, 5)
        }
        return cachedCellSize
    }

    val bigImageCellSize: Int get() {
        // Spans two small cells plus the gap between them: 100 px cells with 3 px spacing give 203
        // px.
        cachedBigCellSize = imageCellSize * 2 + spacing
        return cachedBigCellSize
    }
}
