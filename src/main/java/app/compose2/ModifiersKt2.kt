/*
 * Two Modifier extensions. autofill registers an AutofillNode for the given types in the
 * composition's autofill tree, then keeps the node's bounds and its autofill request in step with
 * layout and focus. shimmer draws a placeholder in the given colour and shape, with an endlessly
 * repeating shimmer highlight.
 */
package app.compose2

import androidx.annotation.ColorRes
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.res.colorResource
import app.resources2.ColorIds
import app.theme2.ShapeTheme
import classifieds.yalla.design_system.design.compose.AppAnimations
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit)
): Modifier = composed {
    val autofill = LocalAutofill.current
    // onFill receives the value the autofill service fills in for this node.
    val autofillNode = AutofillNode(autofillTypes, onFill = onFill)
    LocalAutofillTree.current += autofillNode
    this
        .onGloballyPositioned {
            // Autofill needs the node's window bounds, so they are refreshed whenever layout
            // positions the element.
            autofillNode.boundingBox = it.boundsInWindow()
        }
        .onFocusChanged {
            // When LocalAutofill is null, focus changes do nothing; gaining focus requests
            // autofill and losing it cancels the request.
            autofill?.run {
                if (it.isFocused) requestAutofillForNode(autofillNode) else cancelAutofillForNode(
                    autofillNode
                )
            }
        }
}

fun Modifier.shimmer(
    @ColorRes colorId: Int = ColorIds.shimmer_item,
    shape: Shape = ShapeTheme.shapes().shape()
): Modifier = composed {
    // visible is fixed to true, so the placeholder always shows; both the base and highlight
    // colours come from colour resources.
    placeholder(
        visible = true,
        color = colorResource(id = colorId),
        shape = shape,
        highlight = PlaceholderHighlight.shimmer(
            highlightColor = colorResource(id = ColorIds.shimmer_reflection),
            animationSpec = AppAnimations.infiniteSpec
        )
    )
}
