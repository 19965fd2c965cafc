/*
 * Computes the pixel width of one column when the screen width, minus three one-dp gaps and an
 * optional side margin, is split into four equal columns.
 */
package classifieds.yalla.features.gallery;

import classifieds.yalla.app.DisplayInfo;
import classifieds.yalla.shared.DimensionUtils;

public final class GalleryColumnCalculator {
    // Default-argument bridge: bit 0 of the mask means spaceFromSides was omitted.
    public static int columnWidthDefault(GalleryColumnCalculator galleryColumnCalculator, int spaceFromSides, int defaultsMask, Object marker) {
        if ((defaultsMask & 1) != 0) {
            spaceFromSides = 0;
        }
        return galleryColumnCalculator.columnWidth(spaceFromSides);
    }

    public final int columnWidth(int spaceFromSides) {
        // Integer division floors the result: with a 1080 px screen, 1 dp = 3 px and no side
        // space, (1080 - 9 - 0) / 4 = 267, leaving 3 px unused.
        return (DisplayInfo.INSTANCE.getScreenWidth() - (DimensionUtils.dpToPxInt(1) * 3) - spaceFromSides) / 4;
    }
}
