/*
 * Holds two snackbar-related composable lambdas as fields of a nested singleton object. Each is
 * built once by composableLambdaInstance under a fixed integer key, and its trace call repeats
 * that key. lambda-1 takes a RowScope and does nothing beyond its skip check and guarded trace
 * calls. lambda-2 takes SnackbarData, merges whether data changed into its flags, then either
 * skips or calls SnackbarKt.c with a modifier chain, the R.color.notification_bg resource and an
 * inner content lambda. That inner lambda emits one layout node whose children come from IconKt.a
 * and TextKt.b, and it closes every group and node it opens before returning.
 */
package classifieds.yalla.shared

import androidx.compose.animation.AnimationModifierKt
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.material.IconKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import com.lalafo.R
import classifieds.yalla.design_system.design.compose.AppDimens
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {
    object SnackbarWidgetKt {
        // Empty background content of the swipe-to-dismiss box
        @JvmField
        @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
        var `lambda-1`: Function3<RowScope, Composer, Int, Any?> =
            composableLambdaInstance(
                -2035426862,
                false,
                { _: RowScope, composer: Composer, changed: Int ->
                        if ((changed and 0x51) == 0x10 && composer.skipping) {
                            // Taken only when changed & 0x51 equals 0x10 (0x10 set, 0x01 and 0x40
                            // clear) and composer.skipping is true. The other branch emits nothing
                            // between the two G()-guarded calls.
                            composer.skipToGroupEnd()
                        } else {
                            // Tracing runs only while isTraceInProgress() is true, so with tracing
                            // off this branch does no work. The first argument repeats the key
                            // -2035426862 given to composableLambdaInstance.
                            if (isTraceInProgress()) {
                                ComposerKt.S(
                                    -2035426862,
                                    changed,
                                    -1,
                                    "classifieds.yalla.shared.ComposableSingletons\$SnackbarWidgetKt.lambda-1.<anonymous> (SnackbarWidget.kt:67)",
                                )
                            }
                            // Closes the trace opened above under the same guard, so the two
                            // checks must stay matched.
                            if (isTraceInProgress()) {
                                traceEventEnd()
                            }
                        }
                    },
            )

        // Snackbar showing an icon and the message of the given data
        @JvmField
        @Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
        var `lambda-2`: Function3<SnackbarData, Composer, Int, Any?> =
            composableLambdaInstance(
                1145183337,
                false,
                { data: SnackbarData, composer: Composer, changed: Int ->
                    var changedFlags = changed
                    // Merged only when bits 0x0e are still zero. Example: changed = 0 becomes 4
                    // when composer.changed(data) is true, else 2. data is also read at the TextKt.b
                    // call below.
                    if ((changedFlags and 0xe) == 0) {
                        changedFlags =
                            changedFlags or
                                // composer.changed(data) compares data with the value stored at
                                // this slot on the previous run and stores the new one, so it must
                                // run at the same position each time.
                                if (composer.changed(data)) {
                                    4
                                } else {
                                    2
                                }
                    }
                    // Example: caller flags 0x10 with data unchanged become 0x12, and 0x12 and
                    // 0x5b is 18, so the body is skipped when composer.skipping is true. With data
                    // changed the flags become 0x14, and 0x14 and 0x5b is 0x10, so the body runs
                    // again.
                    if ((changedFlags and 0x5b) == 18 && composer.skipping) {
                        composer.skipToGroupEnd()
                    } else {
                        if (isTraceInProgress()) {
                            // Guarded like the calls in lambda-1. The first argument repeats the
                            // key 1145183337, and the flags passed are the merged changedFlags,
                            // not the raw changed value.
                            ComposerKt.S(
                                1145183337,
                                changedFlags,
                                -1,
                                "classifieds.yalla.shared.ComposableSingletons\$SnackbarWidgetKt.lambda-2.<anonymous> (SnackbarWidget.kt:73)",
                            )
                        }
                        // A fresh chain starts from Modifier on every run, and animatedModifier is
                        // the innermost element of the first argument below.
                        val animatedModifier: Modifier = AnimationModifierKt.b(Modifier, null, null, 3, null)
                        // The first argument nests PaddingKt.m, SizeKt.h, SizeKt.k and
                        // WindowInsetsPadding_androidKt.a around animatedModifier, each call
                        // wrapping the result of the one inside it. The content lambda further
                        // down is made with ComposableLambdaKt.composableLambda under key
                        // 802551022 and this composer. Unlike the two singleton fields, it is
                        // therefore bound to the current composition.
                        SnackbarKt.c(
                            WindowInsetsPadding_androidKt.a(
                                SizeKt.k(
                                    SizeKt.h(
                                        PaddingKt.m(animatedModifier, AppDimens.horizontalSpacing(), 0.0f, AppDimens.horizontalSpacing(), AppDimens.bottomSpacing(), 2, null),
                                        0.0f,
                                        1,
                                        null,
                                    ),
                                    V.i_2.l(64),
                                    0.0f,
                                    2,
                                    null,
                                ),
                            ),
                            null,
                            null,
                            false,
                            r.g_2.c(V.i_2.l(8)),
                            M.c_2.a(R.color.notification_bg, composer, 0),
                            0L,
                            0L,
                            0L,
                            ComposableLambdaKt.composableLambda(
                                composer,
                                802551022,
                                true,
                                { contentComposer: Composer, contentChanged: Int ->
                                        if ((contentChanged and 0xb) == 2 && contentComposer.skipping) {
                                            // Requires contentChanged & 0xb == 2, meaning 0x02 is
                                            // set and 0x01 and 0x08 are clear, and
                                            // contentComposer.skipping true.
                                            contentComposer.skipToGroupEnd()
                                        } else {
                                            // Uses the same guarded trace pattern for the inner
                                            // body, keyed 802551022 to match the composableLambda
                                            // call that created it.
                                            if (isTraceInProgress()) {
                                                ComposerKt.S(
                                                    802551022,
                                                    contentChanged,
                                                    -1,
                                                    "classifieds.yalla.shared.ComposableSingletons\$SnackbarWidgetKt.lambda-2.<anonymous>.<anonymous> (SnackbarWidget.kt:83)",
                                                )
                                            }
                                            // rowModifier starts from the plain Modifier rather
                                            // than the outer chain, and it is used only through
                                            // materializerOf below.
                                            val rowModifier: Modifier = SizeKt.z(Modifier, null, false, 3, null)
                                            val verticalAlignment: Alignment.Vertical = Alignment.a.i()
                                            val horizontalArrangement = Arrangement.a.g()
                                            // Opens the first of three replaceable groups:
                                            // 693286680, -1323940314 and 2058660585. The three
                                            // endReplaceableGroup calls at the end close them in
                                            // reverse order, and dropping any start or end leaves
                                            // the composer's groups unbalanced.
                                            contentComposer.startReplaceableGroup(693286680)
                                            // Computed before the node exists, then passed to
                                            // Updater.c with nodeCompanion.c() once the node is in
                                            // place.
                                            val measurePolicy: MeasurePolicy =
                                                RowKt.a(
                                                    horizontalArrangement,
                                                    verticalAlignment,
                                                    contentComposer,
                                                    48,
                                                )
                                            contentComposer.startReplaceableGroup(-1323940314)
                                            val compositeKeyHash: Int = ComposablesKt.a(contentComposer, 0)
                                            // Read before startReusableNode, so the composition
                                            // locals in scope at this point are the ones passed
                                            // with nodeCompanion.e() below.
                                            val localMap: CompositionLocalMap = contentComposer.currentCompositionLocalMap
                                            val nodeCompanion: ComposeUiNode.Companion = ComposeUiNode.k
                                            val nodeFactory: Function0<ComposeUiNode> = nodeCompanion.a()
                                            val skippableContent: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(rowModifier)
                                            if (contentComposer.applier !is Applier<*>) {
                                                ComposablesKt.c()
                                            }
                                            // A started node must be followed by exactly one of
                                            // createNode or useNode, and later closed by endNode
                                            // after its children are emitted.
                                            contentComposer.startReusableNode()
                                            // inserting is true the first time this position is
                                            // composed, so a node is created from nodeFactory. On
                                            // later runs the existing node is reused instead.
                                            if (contentComposer.inserting) {
                                                contentComposer.createNode(nodeFactory)
                                            } else {
                                                contentComposer.useNode()
                                            }
                                            val updater: Composer = Updater.a(contentComposer)
                                            Updater.c(
                                                updater,
                                                measurePolicy,
                                                nodeCompanion.c(),
                                            )
                                            Updater.c(
                                                updater,
                                                localMap,
                                                nodeCompanion.e(),
                                            )
                                            val setKeyHash: Function2<ComposeUiNode, Int, Unit> =
                                                nodeCompanion.b()
                                            // When updater.inserting is true the two calls below
                                            // always run. Otherwise they run only when updater.A()
                                            // returns something other than compositeKeyHash.
                                            if (updater.inserting || updater.A() != compositeKeyHash) {
                                                updater.r(compositeKeyHash)
                                                updater.v(compositeKeyHash, setKeyHash)
                                            }
                                            // The function from materializerOf(rowModifier) is
                                            // invoked before the children group opens, with 0 as
                                            // its flags.
                                            skippableContent.invoke(SkippableUpdater.a(SkippableUpdater.b(contentComposer)), contentComposer, 0)
                                            // Opens the children group: everything emitted up to
                                            // its matching end becomes content of the node above.
                                            // The IconKt.a call comes before TextKt.b, so that is
                                            // their order in the node.
                                            contentComposer.startReplaceableGroup(2058660585)
                                            // Nested from the inside out: PaddingKt.m with
                                            // horizontalSpacing as its third value, then SizeKt.o,
                                            // then BackgroundKt.c with the R.color.toast_message
                                            // resource and r.g_2.c(V.i_2.l(50)), then PaddingKt.i
                                            // with AppDimens.iconPadding().
                                            val iconModifier: Modifier = PaddingKt.i(BackgroundKt.c(SizeKt.o(PaddingKt.m(Modifier, 0.0f, 0.0f, AppDimens.horizontalSpacing(), 0.0f, 11, null), V.i_2.l(40)), M.c_2.a(R.color.toast_message, contentComposer, 0), r.g_2.c(V.i_2.l(50))), AppDimens.iconPadding())
                                            // Receives the R.drawable.ic_done_toast resource
                                            // through M.f_2.d, null as its second argument, and
                                            // iconModifier. Color.b.f() is also passed to the text
                                            // below.
                                            IconKt.a(
                                                M.f_2.d(
                                                    R.drawable.ic_done_toast,
                                                    contentComposer,
                                                    0,
                                                ),
                                                null,
                                                iconModifier,
                                                Color.b.f(),
                                                contentComposer,
                                                3128,
                                                0,
                                            )
                                            // data comes from the enclosing lambda's parameter, so
                                            // the text reflects the SnackbarData that lambda-2 was
                                            // last run with.
                                            TextKt.b(
                                                data.a().getMessage(),
                                                null,
                                                Color.b.f(),
                                                0L,
                                                null,
                                                null,
                                                null,
                                                0L,
                                                null,
                                                null,
                                                0L,
                                                0,
                                                false,
                                                0,
                                                0,
                                                null,
                                                MaterialTheme.a.c(contentComposer, MaterialTheme.b).b(),
                                                contentComposer,
                                                384,
                                                0,
                                                65530,
                                            )
                                            // Closes the children group, and it must come before
                                            // endNode so the group nests inside the node.
                                            contentComposer.endReplaceableGroup()
                                            // Closes the node opened by startReusableNode.
                                            contentComposer.endNode()
                                            // Closes -1323940314 and then 693286680, the reverse
                                            // of their opening order.
                                            contentComposer.endReplaceableGroup()
                                            contentComposer.endReplaceableGroup()
                                            // Ends the inner trace under the same guard as its
                                            // start.
                                            if (isTraceInProgress()) {
                                                traceEventEnd()
                                            }
                                        }
                                    },
                            ),
                            composer,
                            805306368,
                            462,
                        )
                        // Ends the outer trace started before the modifier chain, and only when
                        // tracing is on.
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    }
                },
            )
    }
}
