/*
 * Bounds a modifier's width and then height between the min and max constraints of a
 * BoxWithConstraints scope, keeping the receiver's earlier modifiers first.
 */
package layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier

fun Modifier.sizeWithConstraints(boxConstraints: BoxWithConstraintsScope): Modifier = this
    .then(Modifier.widthIn(min = boxConstraints.minWidth, max = boxConstraints.maxWidth))
    .then(Modifier.heightIn(min = boxConstraints.minHeight, max = boxConstraints.maxHeight))
