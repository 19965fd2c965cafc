package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import classifieds.yalla.app.DisplayInfo

/** Columns of the staggered feed grid: the same span count the list feeds use. */
fun gridColumnCount(): Int = DisplayInfo.spanCount()

/**
 * Shape of a row while it is swiped: rounded while it moves away, square when it rests in place.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun swipeItemShape(direction: SwipeToDismissBoxValue): Shape =
    if (direction == SwipeToDismissBoxValue.Settled) RectangleShape else RoundedCornerShape(8.dp)
