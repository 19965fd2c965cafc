/*
 * Computes pixel widths for ad cells in a column grid. getCellWidth subtracts 16dp gutters from
 * the screen width, divides the rest among DisplayInfo's columns and caches the result until the
 * width changes. The ratio methods scale a fixed 220dp base by an aspect ratio. getWidth and
 * imageSize both return the cached cell width.
 */
package ad.renderer;

import android.graphics.Point;

import app.logging.AppLogger;

import app.shimmer.WidthProvider;

import classifieds.yalla.app.DisplayInfo;
import classifieds.yalla.shared.DimensionUtils;

public final class AdCellWidthCalculator implements WidthProvider {
    private int cachedWidth;
    private final Point screenSize = new Point();
    private final int cellPadding = DimensionUtils.dpToPxInt(220);

    // The width is recomputed only when the screen width has changed.
    public final int getCellWidth() {
        // screenSize starts at x = 0, so a reported screen width of 0 returns the initial
        // cachedWidth of 0 without computing anything.
        if (this.screenSize.x == DisplayInfo.INSTANCE.getScreenWidth()) {
            return this.cachedWidth;
        }
        this.screenSize.set(DisplayInfo.INSTANCE.getScreenWidth(), DisplayInfo.INSTANCE.getScreenHeight());
        // There is one 16dp gutter per column plus one more at the edge. With 1080px, 16dp as 48px
        // and 2 columns: (1080 - 144) / 2 = 468. A column count of 0 would throw
        // ArithmeticException at the division.
        int dpToPxInt = DimensionUtils.dpToPxInt(16) * (DisplayInfo.INSTANCE.getColumns() + 1);
        int screenWidth = DisplayInfo.INSTANCE.getScreenWidth();
        int cellWidth = (screenWidth - dpToPxInt) / DisplayInfo.INSTANCE.getColumns();
        AppLogger appLogger = AppLogger.INSTANCE;
        appLogger.logDebug("Screen width " + screenWidth + ", cell padding " + dpToPxInt + ", cell width " + cellWidth);
        this.cachedWidth = cellWidth;
        return cellWidth;
    }

    // The ratio is capped at 1.2.
    public final int getClampedRatioWidth(int i, int i10) {
        float f = (float) i10 / i;
        if (f > 1.2f) {
            f = 1.2f;
        }
        return (int) (this.cellPadding * f);
    }

    // The ratio is kept between 1.0 and 1.2.
    public final int getInverseRatioWidth(int i, int i10) {
        float f = (float) i10 / i;
        if (f > 1.2f) {
            f = 1.2f;
        } else if (f < 1.0f) {
            f = 1.0f;
        }
        // Dividing by a ratio held between 1.0 and 1.2 keeps the result between cellPadding / 1.2
        // and cellPadding.
        return (int) (this.cellPadding / f);
    }

    public final int imageSize() {
        return getCellWidth();
    }

    @Override
    public int getWidth() {
        return getCellWidth();
    }
}
