/*
 * Holds four composable lambdas, each created once through composableLambdaInstance under its own
 * integer key and then reused. The first two draw the same empty-state drawable for the loading
 * and failure states of a Glide image. The third lays out a column of two top-category items with
 * sample text, and the fourth wraps the third in a design-system Surface. Every body follows one
 * order: skip when nothing changed, open a trace section if tracing is active, emit the UI, then
 * close the trace section. The start and end calls on the composer must stay paired.
 */
package classifieds.yalla.features.category.shared.top.component

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

import classifieds.yalla.design_system.design.compose.SurfaceKt

import com.skydoves.landscapist.glide.GlideImageState

import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each property is a val set when the object is first used, so every caller shares the one lambda
 * instance stored under each key.
 */
object `ComposableSingletons$TopCategoriesKt` {
    /**
     * Slot content shown while the image is still loading; the BoxScope and state parameters are
     * never read.
     */
    public val `lambda-1`: Function4<BoxScope, GlideImageState.Loading, Composer, Int, Unit> = composableLambdaInstance(1035142515, false, { it: BoxScope, state: GlideImageState.Loading, composer: Composer, changed: Int ->
        if (changed and 0x281 == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is active, and the closing call below is guarded by
            // the same check, so start and end stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    1035142515,
                    changed,
                    -1,
                    "classifieds.yalla.features.category.shared.top.component.ComposableSingletons\$TopCategoriesKt.lambda-1.<anonymous> (TopCategories.kt:240)"
                )
            }
            // Draws the empty-state drawable with a null content description, so accessibility
            // services get no label for it.
            ImageKt.Image(
                M.f_2.d(
                    DrawableRes.temp_category_empty_state,
                    composer,
                    0
                ),
                null,
                null,
                Alignment.Companion.e(),
                null,
                0.0f,
                null,
                composer,
                3128,
                116
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    })
    /**
     * Failure slot; it draws exactly the same image as the loading slot, so a failed load looks
     * the same as a load still in progress.
     */
    public val `lambda-2`: Function4<BoxScope, GlideImageState.Failure, Composer, Int, Unit> = composableLambdaInstance(-694461245, false, { it: BoxScope, state: GlideImageState.Failure, composer: Composer, changed: Int ->
        if (changed and 0x281 == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -694461245,
                    changed,
                    -1,
                    "classifieds.yalla.features.category.shared.top.component.ComposableSingletons\$TopCategoriesKt.lambda-2.<anonymous> (TopCategories.kt:233)"
                )
            }
            ImageKt.Image(
                M.f_2.d(
                    DrawableRes.temp_category_empty_state,
                    composer,
                    0
                ),
                null,
                null,
                Alignment.Companion.e(),
                null,
                0.0f,
                null,
                composer,
                3128,
                116
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    })
    public val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1789766598, false, { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1789766598,
                    changed,
                    -1,
                    "classifieds.yalla.features.category.shared.top.component.ComposableSingletons\$TopCategoriesKt.lambda-3.<anonymous> (TopCategories.kt:287)"
                )
            }
            // Expanded Column layout: measure policy, node creation and content
            val modifier: Modifier = Modifier.Companion
            val arrangement = Arrangement.h()
            val alignment = Alignment.Companion.k()
            // This group and the two opened below are closed after endNode in reverse order, and
            // dropping any end call would unbalance the composition.
            composer.startReplaceableGroup(-483455358)
            // The measure policy is built from the arrangement and alignment above and is set on
            // the node later, so it must exist before the node is created.
            val columnMeasurePolicy: MeasurePolicy = ColumnKt.a(
                arrangement,
                alignment,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            // Captures the composite key hash for this position, which is compared further down to
            // decide whether the key-hash branch runs.
            val compositeKeyHash: Int = ComposablesKt.a(composer, 0)
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val factory: Function0<ComposeUiNode> = ComposeUiNode.Companion.a()
            val content = LayoutKt.materializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.startReusableNode()
            // On the first composition a new layout node is created from the factory; on
            // recomposition the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater: Composer = Updater.a(composer)
            // The measure policy is applied to the node first, then the current composition
            // locals.
            Updater.c(
                updater,
                columnMeasurePolicy,
                ComposeUiNode.Companion.c()
            )
            Updater.c(
                updater,
                localMap,
                ComposeUiNode.Companion.e()
            )
            val block = ComposeUiNode.Companion.b()
            // The branch runs only for a newly inserted node or when the hash read back differs
            // from the current one, so a recomposition with an unchanged hash skips it.
            if (updater.inserting || updater.A() != compositeKeyHash) {
                updater.r(compositeKeyHash)
                updater.v(compositeKeyHash, block)
            }
            // The modifier content is invoked before the children, so the modifier is set up on
            // the node before any item is added.
            content.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val scope: ColumnScopeInstance = ColumnScopeInstance
            // The first item passes an icon provider that returns null and true for both boolean
            // flags. The second passes a real drawable and false for both, so the column stacks
            // both variants. Both click handlers are empty.
            TopCategoriesKt.TopCategoryItem(
                "Businesses on Sampleshop",
                "123",
                { null },
                ColorRes.themed_category_5_color,
                null,
                true,
                true,
                {
                },
                composer,
                14352822,
                16
            )
            TopCategoriesKt.TopCategoryItem(
                "Businesses on Sampleshop",
                "123",
                { DrawableRes.temp_category_business_profiles },
                ColorRes.themed_category_5_color,
                null,
                false,
                false,
                {
                },
                composer,
                14352822,
                16
            )
            // Closes the inner content group, then the node, then the two outer groups, in reverse
            // order of the starts above.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    })
    public val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1587543810, false, { composer: Composer, changed: Int ->
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1587543810,
                    changed,
                    -1,
                    "classifieds.yalla.features.category.shared.top.component.ComposableSingletons\$TopCategoriesKt.lambda-4.<anonymous> (TopCategories.kt:286)"
                )
            }
            // Surface gets lambda-3 as its content and null or zero for every other argument;
            // lambda-3 is read from this object only when this body runs, after both properties
            // exist.
            SurfaceKt.Surface(
                null,
                null,
                0L,
                0L,
                null,
                0.0f,
                `lambda-3`,
                composer,
                1572864,
                63
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    })
}
