/*
 * Draws a button body whose minimum width and height come from the caller. It sets the theme's
 * button typography as the ambient text style, then emits one layout node arranged as a row
 * centered on both axes and padded by contentPadding. Content is composed inside that node as a
 * RowScope. The generic invoke unpacks a Composer and an Int and delegates to the typed invoke.
 * The inner lambda handles node creation, node setup and group bookkeeping in a fixed order.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.getCurrentCompositeKeyHash
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

/**
 * minWidth and minHeight are lower bounds only: content needing more space still grows the button.
 */
internal class ButtonsKtCustomButton21(
    private val minWidth: Dp,
    private val minHeight: Dp,
    private val contentPadding: PaddingValues,
    private val content: (RowScope, Composer, Int) -> Unit
) : (Any?, Any?) -> Any {
    /**
     * Throws when p1 is not a Composer or p2 is not a Number; p2 = 7.0 becomes 7.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        this.invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    operator fun invoke(composer: Composer, changed: Int) {
        // 11 is binary 1011, so changed = 6 (0110) masks to 2 and may skip when the composer is
        // skipping. changed = 4 (0100) masks to 0 and runs the body.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                532084908,
                changed,
                -1,
                "classifieds.yalla.shared.compose.widgets.CustomButton.<anonymous>.<anonymous> (Buttons.kt:1886)")
        }
        ProvideTextStyle(MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).button,
            composableLambda(composer,
                65575389,
                true,
                { composer: Composer, changed: Int ->
                    if ((changed and 11) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return@composableLambda Unit
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            65575389,
                            changed,
                            -1,
                            "classifieds.yalla.shared.compose.widgets.CustomButton.<anonymous>.<anonymous>.<anonymous> (Buttons.kt:1889)")
                    }
                    // Order matters because padding sits inside the default minimum. For example,
                    // minHeight 48dp with 12dp top and bottom padding leaves at least 24dp for
                    // content.
                    val modifier = Modifier
                        .defaultMinSize(minWidth, minHeight)
                        .padding(contentPadding)
                    // Inlined Row: measure policy, layout node and row content
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy = rowMeasurePolicy(Arrangement.Center,
                        Alignment.CenterVertically,
                        composer,
                        54)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializerOf = modifierMaterializerOf(modifier)
                    // Node emission goes ahead only with an Applier attached; otherwise
                    // invalidApplier is called before any node work.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // inserting is true on the first composition at this spot, so createNode runs
                    // once; afterwards useNode picks up the existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Writes the composite key hash to the node only when it is new or has
                    // changed, so recompositions at the same position skip this update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is materialized onto the node before content runs, so the size
                    // and padding hold for every child.
                    materializerOf(SkippableUpdater<ComposeUiNode>(composer),
                        composer,
                        0)
                    composer.startReplaceableGroup(2058660585)
                    content(RowScopeInstance,
                        composer,
                        6)
                    // Closing order matters: content group, node, key-hash group, then row group,
                    // the reverse of how they opened.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Unit
                }),
            composer,
            48)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
