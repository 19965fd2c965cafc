/*
 * Gives the calculator's cellWidth under two read-only names, position and cellPosition.
 */
package classifieds.yalla.features.feed

import ad.renderer.AdCellWidthCalculator

class CellInfoWrapper(private val cellInfo: AdCellWidthCalculator) {
    val cellPosition: Int get() = position

    val position: Int get() = cellInfo.cellWidth
}
