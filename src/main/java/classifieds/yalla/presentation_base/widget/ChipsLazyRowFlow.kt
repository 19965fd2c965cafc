/*
 * Lays out chips in wrapping rows through subcomposition. measureRows subcomposes and measures the
 * content and packs items greedily into rows no wider than the maximum width. A finite columns
 * value caps the number of rows, and the tail of the last allowed row is replaced by the more
 * view. The resulting MeasuredRow list sets the reported size and is then handed to placeRows,
 * which positions every row and item by the given alignments.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.math.max

/**
 * Horizontal alignment must be Start, CenterHorizontally or End, and vertical alignment Top,
 * CenterVertically or Bottom; any other value throws during placement.
 */
@Composable
fun ChipsLazyRowFlow(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    spacing: Dp,
    columns: Int = Int.MAX_VALUE,
    moreItemsView: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    SubcomposeLayout(
        modifier = modifier,
        measurePolicy = remember(spacing, content, columns, moreItemsView, horizontalAlignment, verticalAlignment) {
            createMeasurePolicy(
                spacing, content, columns, moreItemsView, horizontalAlignment, verticalAlignment
            )
        }
    )
}

private fun createMeasurePolicy(
    spacing: Dp,
    content: @Composable () -> Unit,
    columns: Int,
    moreItemsView: @Composable () -> Unit,
    horizontalAlignment: Alignment.Horizontal,
    verticalAlignment: Alignment.Vertical
): SubcomposeMeasureScope.(Constraints) -> MeasureResult = {

    measureRows(
        spacing,
        content,
        columns,
        moreItemsView,
        horizontalAlignment,
        verticalAlignment,
        it
    )
}

private fun SubcomposeMeasureScope.measureRows(
    spacing: Dp,
    content: @Composable () -> Unit,
    columns: Int,
    moreItemsView: @Composable () -> Unit,
    horizontalAlignment: Alignment.Horizontal,
    verticalAlignment: Alignment.Vertical,
    constraints: Constraints
): MeasureResult {
    val spacingPixels = spacing.roundToPx()
    // The same spacing value serves as the gap between items in a row and the gap between rows.
    val rowSpacingPixel = spacing.roundToPx()
    val measuredRows = mutableListOf<MeasuredRow>()
    // Clearing the minimums lets each chip measure at its own size while still bounded by the
    // parent's maximums.
    val relaxedConstraints = constraints.copy(minHeight = 0, minWidth = 0)
    val itemsPlaceables = subcompose("content", content)

    // Greedy packing runs with no cap or with more items than columns; otherwise the else branch
    // gives each item its own row.
    if (columns == Int.MAX_VALUE || itemsPlaceables.size > columns) {
        val lastIndex = itemsPlaceables.lastIndex
        for (itemIndex in 0..lastIndex) {
            val measuredItem = itemsPlaceables[itemIndex].measure(relaxedConstraints)
            val row = measuredRows.lastOrNull()
            // An item fits when the row width plus one gap plus the item stays within maxWidth;
            // e.g. 200 + 8 + 90 = 298 fits a maxWidth of 300.
            if (row != null && row.width + spacingPixels + measuredItem.width <= constraints.maxWidth) {
                row.items.add(measuredItem)
                row.width += measuredItem.width + spacingPixels
                row.height = max(row.height, measuredItem.height + rowSpacingPixel)
            } else {
                // Matches only once columns rows exist; with Int.MAX_VALUE it never does, so rows
                // grow without limit.
                if (row != null && columns == measuredRows.size) {
                    // Row limit reached: free space in the last row for the "more" view
                    val measuredMoreView =
                        subcompose("more") { moreItemsView() }[0].measure(relaxedConstraints)
                    var lastWidth = row.width + spacingPixels
                    // Removes trailing chips and their gaps until the more view fits after one
                    // final gap.
                    while (lastWidth + measuredMoreView.width > constraints.maxWidth) {
                        lastWidth -= spacingPixels + row.items.last().width
                        row.items.removeAt(row.items.lastIndex)
                    }
                    row.items.add(measuredMoreView)
                    row.width = lastWidth + measuredMoreView.width
                    // Measuring stops here, so the remaining items are neither measured nor
                    // placed.
                    break
                } else {
                    measuredRows.add(
                        MeasuredRow(
                            mutableListOf(measuredItem),
                            measuredItem.width,
                            measuredItem.height
                        )
                    )
                }
            }
        }
        // With a finite cap and one row short, the last row's first chip moves to a new final row;
        // e.g. columns 3 turns [a b][c d e] into [a b][d e][c].
        if (measuredRows.size == columns - 1) {
            // Move the first item of the last row into a row of its own
            measuredRows.last().apply {
                if (items.size > 1) {
                    val item = items.removeAt(0)
                    width -= item.width + spacingPixels
                    measuredRows.add(
                        MeasuredRow(
                            mutableListOf(item),
                            item.width,
                            item.height + rowSpacingPixel
                        )
                    )
                }
            }
        }
    } else {
        // Reached with at most columns items: each item gets one row whose height includes the row
        // gap.
        measuredRows.addAll(
            itemsPlaceables
                .map { it.measure(relaxedConstraints) }
                .map { measurable ->
                    MeasuredRow(
                        mutableListOf(measurable),
                        measurable.width,
                        measurable.height + rowSpacingPixel
                    )
                }
        )
    }
    val parentWidth = measuredRows.maxOfOrNull { it.width } ?: 0
    val parentHeight = measuredRows.sumOf { it.height }
    val width = parentWidth.coerceIn(constraints.minWidth, constraints.maxWidth)
    // Clamping the gap term at 0 keeps an empty row list from subtracting a gap.
    val height = (parentHeight + max((measuredRows.size - 1) * rowSpacingPixel, 0))
        .coerceIn(constraints.minHeight, constraints.maxHeight)
    return layout(
        width,
        height
    ) {
        placeRows(
            measuredRows,
            horizontalAlignment,
            width,
            verticalAlignment,
            rowSpacingPixel,
            spacingPixels
        )
    }
}

/**
 * Walks the rows top to bottom, advancing y by row height plus row gap, and each row's items left
 * to right, advancing x by item width plus spacing.
 */
private fun Placeable.PlacementScope.placeRows(
    measuredRows: MutableList<MeasuredRow>,
    horizontalAlignment: Alignment.Horizontal,
    width: Int,
    verticalAlignment: Alignment.Vertical,
    rowSpacingPixel: Int,
    spacingPixels: Int
) {
    var y = 0
    // The starting x comes from horizontal alignment; e.g. width 300 and row width 200 give 50
    // when centered and 100 at End.
    measuredRows.forEach { row ->
        var x = if (horizontalAlignment == Alignment.Start) {
            0
        } else if (horizontalAlignment == Alignment.CenterHorizontally) {
            ((width - row.width) / 2)
        } else if (horizontalAlignment == Alignment.End) {
            (width - row.width)
        } else {
            throw Exception("unsupported alignment")
        }
        row.items.forEach { item ->
            val itemY = if (item.height < row.height) {
                if (verticalAlignment == Alignment.Top) {
                    y
                } else if (verticalAlignment == Alignment.CenterVertically) {
                    ((row.height / 2)) - item.height / 2 + y
                } else if (verticalAlignment == Alignment.Bottom) {
                    (row.height - item.height) + y
                } else {
                    throw Exception("unsupported alignment")
                }
            } else {
                y
            }
            item.place(
                x,
                itemY
            )
            x += item.width + spacingPixels
        }
        y += row.height + rowSpacingPixel
    }
}
