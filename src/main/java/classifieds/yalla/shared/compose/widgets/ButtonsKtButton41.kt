/*
 * Renders a button's interior. It provides the theme's button typography as the text style, then
 * builds a row centered on both axes to hold what content emits. The row is at least the material
 * default button size and is padded by contentPadding. The untyped invoke casts its arguments and
 * forwards them to the typed one. The typed one wraps an inner composable lambda that creates or
 * reuses one layout node, configures it, runs content and closes its groups in reverse order.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material.ButtonDefaults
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

internal class ButtonsKtButton41(
    private val contentPadding: PaddingValues,
    private val content: (RowScope, Composer, Int) -> Unit
) : (Any?, Any?) -> Any {
    /**
     * p1 must be a Composer and p2 a Number, or the casts throw; a fractional p2 such as 2.9
     * becomes 2 through toInt.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        this.invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    operator fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed and 11 equals 2 and the composer allows skipping.
        // So changed = 2 or 6 both mask to 2 and can skip, while changed = 3 masks to 3 and always
        // runs the body.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1055048686,
                changed,
                -1,
                "classifieds.yalla.shared.compose.widgets.Button.<anonymous>.<anonymous> (Buttons.kt:2118)")
        }
        // Text emitted by content inherits the typography's button style unless it sets its own.
        ProvideTextStyle(MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).button,
            composableLambda(composer,
                -469086591,
                true,
                { composer: Composer, changed: Int ->
                    if ((changed and 11) == 2 && composer.skipping) {
                        composer.skipToGroupEnd()
                        return@composableLambda Unit
                    }
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -469086591,
                            changed,
                            -1,
                            "classifieds.yalla.shared.compose.widgets.Button.<anonymous>.<anonymous>.<anonymous> (Buttons.kt:2121)")
                    }
                    // Because defaultMinSize comes before padding, the padding lies inside the
                    // minimum size. With a 36dp minimum height and 8dp padding at top and bottom,
                    // the content area is at least 20dp tall.
                    val modifier = Modifier
                        .defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight)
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
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is built from the factory only on first composition; later passes
                    // reuse the node already recorded.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered and pushed to the node only when inserting or
                    // when it no longer matches the stored value, so a stable position costs no
                    // node update.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    materializerOf(SkippableUpdater<ComposeUiNode>(composer),
                        composer,
                        0)
                    // RowScopeInstance lets content use row-only modifiers such as weight.
                    composer.startReplaceableGroup(2058660585)
                    content(RowScopeInstance,
                        composer,
                        6)
                    // These closes mirror the opens in reverse: content group, node, key-hash
                    // group, row group. Dropping or reordering one unbalances the composer's
                    // groups.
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
        // Closes the trace event opened at the top of this body.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
