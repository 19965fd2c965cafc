/*
 * Picks a placeholder's look. The size comes from the cell-width calculator and the color from
 * DisplayInfo.placeholderColors, and both are drawn with a Random seeded from the current time.
 */
package ad.renderer

import classifieds.yalla.app.DisplayInfo
import java.util.Random

class AdPlaceholderStyler(private val adCellInfo: AdCellWidthCalculator) {

    private val random = Random(System.currentTimeMillis())

    private val imageColors
        get() = DisplayInfo.placeholderColors

    private val imageSizes = intArrayOf(
        adCellInfo.imageSize(),
        adCellInfo.imageSize(),
        adCellInfo.imageSize(),
        adCellInfo.imageSize()
    )

    fun getFixedSize(): Int {
        return adCellInfo.imageSize()
    }

    fun randomSize(): Int {
        return imageSizes[random.nextInt(imageSizes.size)]
    }

    /**
     * Throws IllegalArgumentException if the color list is empty, because nextInt needs a positive
     * bound.
     */
    fun randomColor(): Int {
        return imageColors[random.nextInt(imageColors.size)]
    }
}
