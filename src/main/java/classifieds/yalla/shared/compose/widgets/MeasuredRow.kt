/*
 * Pairs a row's placeables with a mutable width and height, and ChipsGridPlaceRows reads all
 * three.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.ui.layout.Placeable

data class MeasuredRow(val items: List<Placeable>, var width: Int, var height: Int) {

}
