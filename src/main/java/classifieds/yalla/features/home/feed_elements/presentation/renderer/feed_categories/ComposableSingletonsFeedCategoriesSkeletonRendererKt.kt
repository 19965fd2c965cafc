/*
 * Builds the loading placeholder for the feed categories block: a full-width column with a
 * "categories" title above a lazy grid of skeleton tiles sized from the screen width. lambda_1
 * emits the column node by hand, opening nested groups and a reusable node that must be closed in
 * reverse order. It also keeps the grid content lambda across recompositions, keyed on the tile
 * width. lambda_2 runs lambda_1 as the content of AppTheme, so getLambda2 yields the themed
 * skeleton and getLambda1 the bare one.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.feed_categories


import android.content.res.Configuration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.`LazyGridScope$_CC`
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import classifieds.yalla.shared.compose.ModifiersKt
import classifieds.yalla.shared.compose.theme.ThemeKt



import com.lalafo.R.color as ColorIds
import com.lalafo.R.string as StringIds
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

@Suppress("UNCHECKED_CAST")
object ComposableSingletonsFeedCategoriesSkeletonRendererKt {
    // Skeleton: "categories" title above a two-row horizontal grid of placeholder tiles
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1278678386, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1278678386, changed, -1, "classifieds.yalla.features.home.feed_elements.presentation.renderer.feed_categories.ComposableSingletons\$FeedCategoriesSkeletonRendererKt.lambda-1.<anonymous> (FeedCategoriesSkeletonRenderer.kt:39)")
            }
            val modifier = Modifier
            val fillWidth = SizeKt.h(modifier, 0.0f, 1, null)
            val horizontalPadding = 16.dp
            // The same 8f feeds the column padding and both grid spacings, so changing it moves
            // all three at once.
            val spacing = 8f
            val columnModifier = PaddingKt.j(fillWidth, horizontalPadding, spacing.dp)
            // Column layout node
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement.a
            val verticalArrangement = arrangement.h()
            val alignment = Alignment.a
            val measurePolicy = ColumnKt.a(verticalArrangement, alignment.k(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = ComposablesKt.a(composer, 0)
            val localMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.k
            val nodeFactory = nodeCompanion.a()
            val materializer = LayoutKt.materializerOf(columnModifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
            }
            // A new layout node is created only while inserting, that is on first composition.
            // Later passes reuse the existing node, and endNode below closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.c())
            Updater.c(updater, localMap, nodeCompanion.e())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.f() || updater.A() != compositeKeyHash) {
                updater.r(compositeKeyHash)
                updater.v(compositeKeyHash, setCompositeKeyHash)
            }
            // The column's modifier chain is materialized before any child is emitted, so the
            // title and grid become children of this node.
            materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val columnScope = ColumnScopeInstance.a
            val titleModifier = PaddingKt.m(modifier, 0.0f, 0.0f, 0.0f, 24.dp, 7, null)
            val title = stringResource(StringIds.categories)
            val titleStyle = MaterialTheme.a.c(composer, MaterialTheme.b).g()
            TextKt.b(title, titleModifier, colorResource(ColorIds.primary_text), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65528)
            // Placeholder tiles take 29% of the screen width
            val itemWidth = (composer.n(AndroidCompositionLocals_androidKt.getLocalConfiguration()) as Configuration).screenWidthDp * 0.29f
            // 248.dp equals two 120-dp tiles plus one 8-dp gap, which lines up with the two cells
            // set by GridCells.Fixed(2).
            val gridModifier = SizeKt.i(SizeKt.h(modifier, 0.0f, 1, null), 248.dp)
            val rows = GridCells.Fixed(2)
            val verticalSpacing = arrangement.o(spacing.dp)
            val horizontalSpacing = arrangement.p(spacing.dp, alignment.g())
            // Grid content remembered per item width
            composer.startReplaceableGroup(324317402)
            // The grid content is rebuilt only when itemWidthChanged is true or the stored value
            // is the empty marker. Otherwise the previously stored lambda is reused as is.
            val itemWidthChanged = composer.b(itemWidth)
            var gridContent: Any? = composer.A()
            if (itemWidthChanged || gridContent === Composer.a.a()) {
                // The lambda captures itemWidth, which is why it must be rebuilt when the width
                // changes; a reused old lambda would keep drawing tiles at the old width.
                gridContent = { gridScope: LazyGridScope ->
                    `LazyGridScope$_CC`.b(gridScope, 6, null, null, null, composableLambdaInstance(-1676213685, true, { _: LazyGridItemScope, _: Int, itemComposer: Composer, itemChanged: Int ->
                        if ((itemChanged and 0x281) == 128 && itemComposer.skipping) {
                            itemComposer.skipToGroupEnd()
                        } else {
                            if (isTraceInProgress()) {
                                traceEventStart(-1676213685, itemChanged, -1, "classifieds.yalla.features.home.feed_elements.presentation.renderer.feed_categories.ComposableSingletons\$FeedCategoriesSkeletonRendererKt.lambda-1.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedCategoriesSkeletonRenderer.kt:64)")
                            }
                            BoxKt.a(ModifiersKt.skeleton(SizeKt.t(SizeKt.i(Modifier, 120.dp), itemWidth.dp), 0, MaterialTheme.a.b(itemComposer, MaterialTheme.b).b(), 1, null), itemComposer, 0)
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    }), 14, null)
                }
                // The new lambda is stored so that, while itemWidth stays the same, later passes
                // hand the grid the identical content function.
                composer.r(gridContent)
            }
            val content = gridContent as Function1<LazyGridScope, Unit>
            // This closes only the group around the stored content, so the grid call itself sits
            // outside it.
            composer.endReplaceableGroup()
            LazyGridDslKt.a(rows, gridModifier, null, null, false, horizontalSpacing, verticalSpacing, null, false, content, composer, 102432816, 156)
            // These calls close the column's content group, then the node, then the two outer
            // groups, in reverse of the order they were opened.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }) as Function2<Composer, Int, Unit>

    // Skeleton wrapped in the app theme
    @JvmField
    var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(558047356, false, { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(558047356, changed, -1, "classifieds.yalla.features.home.feed_elements.presentation.renderer.feed_categories.ComposableSingletons\$FeedCategoriesSkeletonRendererKt.lambda-2.<anonymous> (FeedCategoriesSkeletonRenderer.kt:38)")
            }
            // The themed wrapper takes lambda_1 through getLambda1, so it shares the same instance
            // that bare callers get.
            ThemeKt.AppTheme(false, ComposableSingletonsFeedCategoriesSkeletonRendererKt.getLambda1(), composer, 48, 1)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }) as Function2<Composer, Int, Unit>

    /**
     * Returns the bare skeleton without any theme wrapper.
     */
    fun getLambda1(): Function2<Composer, Int, Unit> {
        return lambda_1
    }

    /**
     * Returns the skeleton wrapped in AppTheme.
     */
    fun getLambda2(): Function2<Composer, Int, Unit> {
        return lambda_2
    }
}
