/*
 * Draws the loading skeleton of a loyalty card inside a column: a stack of shimmer placeholders
 * with a hand-built row of two placeholders in the middle. The lambda is created once as a field
 * of this object and reused; on each call it either skips its group or emits every placeholder in
 * call order. The middle row opens nested replaceable groups and a reusable node, so each start
 * call must be closed in reverse order.
 */
package classifieds.yalla.features.wallet.loyalty.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.G_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode

import classifieds.yalla.shared.compose.shimmer

import com.lalafo.R.color as ColorRes
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.dp

/**
 * Static composable lambdas used by LoyaltyWidgets.kt.
 */
object `ComposableSingletons$LoyaltyWidgetsKt` {
  /**
   * Skeleton content of a loyalty card shown while its data is loading.
   */
  val `lambda-1`: Function3<ColumnScope, Composer, Int, Any?> = composableLambdaInstance(
      1094476118,
      false,
      object : Function3<ColumnScope, Composer, Int, Unit> {
        // Runs each time the card content composes; cardScope is never read, and changed carries
        // the caller's change flags, used only by the skip check.
        override fun invoke(
          cardScope: ColumnScope,
          composer: Composer,
          changed: Int
        ) {
          // When the flags allow it and the composer is skipping, the group keeps what was last
          // composed and no placeholder is emitted.
          if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
          } else {
            // The start here and the end at the bottom are both gated on tracing, so they stay
            // paired.
            if (isTraceInProgress()) {
              traceEventStart(1094476118,
              changed, -1, "classifieds.yalla.features.wallet.loyalty.widgets.ComposableSingletons${'$'}LoyaltyWidgetsKt.lambda-1.<anonymous> (LoyaltyWidgets.kt:849)")
            }
            // Every modifier chain below starts from this bare Modifier; each chain builds its own
            // value, so reusing obj carries no settings from one placeholder to the next.
            val obj = Modifier
            SpacerKt.a(SizeKt.i(SizeKt.t(PaddingKt.m(obj, 12.dp, 12.dp, 12.dp, 0.0f, 8, null), 148.dp), 24.dp).shimmer(ColorRes.shimmer_light_item), composer, 0)
            SpacerKt.a(SizeKt.i(SizeKt.h(PaddingKt.m(obj, 12.dp, 4.dp, 12.dp, 0.0f, 8, null), 0f, 1, null), 16.dp).shimmer(ColorRes.shimmer_light_item), composer, 0)
            // Built before the row's groups open, then handed to materializerOf for the row node.
            val rowModifier = SizeKt.i(SizeKt.h(PaddingKt.m(obj, 12.dp, 8.dp, 12.dp, 0.0f, 8, null), 0f, 1, null), 78.dp)
            // Row of two equally weighted placeholders
            composer.startReplaceableGroup(693286680)
            val measurePolicy = G_2.a(Arrangement.a.g(), androidx.compose.ui.b_2.a.l(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val compositionLocalMap = composer.currentCompositionLocalMap
            val nodeCompanion = ComposeUiNode.k
            val factory = nodeCompanion.a()
            val content = LayoutKt.materializerOf(rowModifier)
            if (composer.applier !is Applier) {
              androidx.compose.runtime.f_2.c()
            }
            composer.startReusableNode()
            // A new node is created from factory on first composition; on recomposition the
            // existing node is used.
            if (composer.inserting) {
              composer.createNode(factory)
            } else {
              composer.useNode()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.c())
            Updater.c(updater, compositionLocalMap, nodeCompanion.e())
            val block = nodeCompanion.b()
            if (updater.f() || updater.A() != compositeKeyHash) {
              updater.r(compositeKeyHash)
              updater.v(compositeKeyHash, block)
            }
            content.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val rowScope = J_2.a
            // Unlike the placeholders above and below, these two call shimmer() without the light
            // item color; only the first carries the extra 8.dp argument.
            SpacerKt.a(SizeKt.d(PaddingKt.m(with(rowScope) { obj.weight(1f) }, 0.0f, 0.0f, 8.dp, 0.0f, 11, null), 0f, 1, null).shimmer(), composer, 0)
            SpacerKt.a(SizeKt.d(with(rowScope) { obj.weight(1f) }, 0f, 1, null).shimmer(), composer, 0)
            // Closes the group opened with 2058660585; endNode then closes the node, and the next
            // two ends close the groups from -1323940314 and 693286680, so reordering them would
            // unbalance the composer.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // The last three placeholders follow the row in call order, again with the light item
            // color.
            SpacerKt.a(SizeKt.i(SizeKt.h(PaddingKt.m(obj, 12.dp, 16.dp, 12.dp, 0.0f, 8, null), 0f, 1, null), 56.dp).shimmer(ColorRes.shimmer_light_item), composer, 0)
            SpacerKt.a(SizeKt.i(SizeKt.h(PaddingKt.m(obj, 12.dp, 8.dp, 12.dp, 0.0f, 8, null), 0f, 1, null), 16.dp).shimmer(ColorRes.shimmer_light_item), composer, 0)
            SpacerKt.a(SizeKt.i(SizeKt.h(PaddingKt.m(obj, 12.dp, 8.dp, 12.dp, 0.0f, 8, null), 0f, 1, null), 40.dp).shimmer(ColorRes.shimmer_light_item), composer, 0)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          }
        }
      })
}
