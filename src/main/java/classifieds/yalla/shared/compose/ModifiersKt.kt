/*
 * Compose modifier extensions for autofill and loading placeholders. autofill registers an
 * AutofillNode in the composition's autofill tree and keeps the node's window bounds current on
 * every layout. It then requests or cancels autofill as focus changes, and filled values reach the
 * caller through onFill. shimmer draws a placeholder that is always visible, with a shimmer
 * highlight built from color resources and the design system's animation spec.
 */
@file:JvmName("ModifiersKt")

package classifieds.yalla.shared.compose

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.res.colorResource
import classifieds.yalla.design_system.design.compose.shimmerAnimationSpec
import classifieds.yalla.shared.compose.theme.shapes
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.lalafo.R.color as ColorIds
import androidx.compose.ui.layout.boundsInWindow

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit),
) = composed {
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(
        onFill = onFill,
        autofillTypes = autofillTypes
    )
    // The node must be in the tree so that values returned by the autofill service can be matched
    // back to it and delivered to onFill.
    LocalAutofillTree.current += autofillNode

    // The request made on focus passes this box, so it is refreshed on every layout pass in window
    // coordinates.
    onGloballyPositioned {
        autofillNode.boundingBox = it.boundsInWindow()
    }.onFocusChanged {
        // When the composition provides no Autofill, focus changes are ignored and the node only
        // stays registered.
        if (autofill == null) return@onFocusChanged

        if (it.isFocused) {
            autofill.requestAutofillForNode(autofillNode)
        } else {
            autofill.cancelAutofillForNode(autofillNode)
        }
    }
}

/**
 * The placeholder is always visible, so callers control shimmering by adding or omitting this
 * modifier rather than by passing a flag.
 */
fun Modifier.shimmer(colorId: Int = ColorIds.shimmer_item, shape: Shape = shapes.medium) =
    composed {
        // The colors are resolved inside composed because colorResource is composable and depends
        // on the current configuration.
        placeholder(
            visible = true,
            color = colorResource(colorId),
            shape = shape,
            highlight = PlaceholderHighlight.shimmer(
                highlightColor = colorResource(ColorIds.shimmer_reflection),
                animationSpec = shimmerAnimationSpec
            )
        )
    }
