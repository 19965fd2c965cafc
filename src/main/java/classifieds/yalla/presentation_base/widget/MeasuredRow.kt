/*
 * Holds one row's placeables together with its accumulated pixel width and height.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.ui.layout.Placeable

data class MeasuredRow(val items: MutableList<Placeable>, var width: Int, var height: Int)
