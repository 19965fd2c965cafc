/*
 * Tags a node for UI tests through semantics and can merge its descendants so tests see one unit.
 */
package classifieds.yalla.design_system.design.compose.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

fun Modifier.semanticsTestTag(
    tag: String,
    mergeDescendants: Boolean,
): Modifier {
    return this.semantics(
        mergeDescendants = mergeDescendants,
        properties = {
            testTag = tag
        },
    )
}
