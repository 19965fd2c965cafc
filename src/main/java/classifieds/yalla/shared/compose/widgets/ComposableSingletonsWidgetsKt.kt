/*
 * Holds composable lambdas, each built once with composableLambdaInstance under a fixed integer
 * key and kept in a field of one object, so every reader of a field gets the same instance. Four
 * of them hand an ImageComponentBuilder a CrossfadePlugin, drawable-based values or both through
 * its method c; one draws a zoomable image from a Glide image state; one draws nothing. Each body
 * opens and closes a trace event only while tracing runs, and most skip their work when the
 * composer reports no change.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.smarttoolfactory.zoom.EnhancedZoomableImageKt
import com.lalafo.R.drawable as DrawableIds

/**
 * The fields are set once, when the object is first accessed; lambda1's body is in the class
 * referenced by INSTANCE, so only its key appears here.
 */
internal object `ComposableSingletons$WidgetsKt` {
    // The body of lambda-1 is compiled into its own class.
    internal var lambda1 = composableLambdaInstance(
        365807476,
        false,
        `ComposableSingletons$WidgetsKt$1`.INSTANCE
    )
    internal var lambda2 = composableLambdaInstance(
        1681754410,
        false
    ) { imageComponent: com.skydoves.landscapist.components.ImageComponentBuilder, composer: Composer, changed: Int ->
        var dirty = changed
        // Bits 1 to 3 of changed describe imageComponent; 0 there means the caller did not know,
        // so the composer is asked and the answer is recorded as 4 (changed) or 2 (same).
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(imageComponent)) 4 else 2
        }
        // The body is skipped only when the masked flags equal exactly 18 and the composer is
        // skipping. Example: changed=16 with composer.changed false gives dirty=18, and 18 and
        // 0x5b is 18, so it skips; with composer.changed true, dirty=20, 20 and 0x5b is 16, so the
        // body runs.
        if ((dirty and 0x5b) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                // Uses the same key as composableLambdaInstance and the computed dirty flags; it
                // must be paired with the traceEventEnd below.
                traceEventStart(
                    1681754410,
                    dirty,
                    -1,
                    "classifieds.yalla.shared.compose.widgets.ComposableSingletons\$WidgetsKt.lambda-2.<anonymous> (Widgets.kt:733)"
                )
            }
            imageComponent.c(CrossfadePlugin())
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // skipToGroupEnd moves the composer past this group so its earlier output is kept.
            composer.skipToGroupEnd()
        }
    }
    /**
     * The Painter argument is ignored, and there is no skip check, so this body runs on every
     * invocation.
     */
    internal var lambda3 = composableLambdaInstance(
        2079604205,
        false
    ) { glideImage: androidx.compose.foundation.layout.BoxScope, imageState: com.skydoves.landscapist.glide.GlideImageState.d_2, _: Painter, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            traceEventStart(
                2079604205,
                changed,
                -1,
                "classifieds.yalla.shared.compose.widgets.ComposableSingletons\$WidgetsKt.lambda-3.<anonymous> (Widgets.kt:736)"
            )
        }
        // The !! throws NullPointerException when imageState.b() returns null. The lambda argument
        // returns true only when scale is above 1: 1.5 gives true, 1.0 gives false.
        EnhancedZoomableImageKt.a(
            SizeKt.f(Modifier, 0.0f, 1, null),
            imageState.b()!!,
            null,
            ContentScale.Companion.e(),
            null,
            0.0f,
            null,
            0,
            0.0f,
            0.0f,
            0.0f,
            false,
            false,
            true,
            false,
            false,
            false,
            false,
            { scale: Float, _: D.f_2, _: Float -> scale > 1.0f },
            null,
            false,
            null,
            null,
            null,
            composer,
            3142,
            100666416,
            6,
            15456244
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    internal var lambda4 = composableLambdaInstance(
        -1647234074,
        false
    ) { imageComponent: com.skydoves.landscapist.components.ImageComponentBuilder, composer: Composer, changed: Int ->
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(imageComponent)) 4 else 2
        }
        if ((dirty and 0x5b) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1647234074,
                    dirty,
                    -1,
                    "classifieds.yalla.shared.compose.widgets.ComposableSingletons\$WidgetsKt.lambda-4.<anonymous> (Widgets.kt:838)"
                )
            }
            // Both calls load ic_photo_placeholder through M.f_2.d with the current composer; the
            // first result is wrapped by a_3 and the second by b_2, and c receives them in that
            // order.
            imageComponent.c(r7.a_2.a_3(M.f_2.d(DrawableIds.ic_photo_placeholder, composer, 0)))
            imageComponent.c(r7.a_2.b_2(M.f_2.d(DrawableIds.ic_photo_placeholder, composer, 0)))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
    /**
     * With no parameter but the composer, only mask 0xb is tested: changed=2 gives 2, so it can
     * skip; changed=3 gives 3, so it runs.
     */
    internal var lambda5 = composableLambdaInstance(
        2001971327,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // The only work here is the trace start and end, so this lambda emits no content.
            if (isTraceInProgress()) {
                traceEventStart(
                    2001971327,
                    changed,
                    -1,
                    "classifieds.yalla.shared.compose.widgets.ComposableSingletons\$WidgetsKt.lambda-5.<anonymous> (Widgets.kt:930)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
    /**
     * Same skip logic as lambda2, but the CrossfadePlugin is built with the argument 50.
     */
    internal var lambda6 = composableLambdaInstance(
        1538981585,
        false
    ) { imageComponent: com.skydoves.landscapist.components.ImageComponentBuilder, composer: Composer, changed: Int ->
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(imageComponent)) 4 else 2
        }
        if ((dirty and 0x5b) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1538981585,
                    dirty,
                    -1,
                    "classifieds.yalla.shared.compose.widgets.ComposableSingletons\$WidgetsKt.lambda-6.<anonymous> (Widgets.kt:1260)"
                )
            }
            imageComponent.c(CrossfadePlugin(50))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
    internal var lambda7 = composableLambdaInstance(
        319214816,
        false
    ) { imageComponent: com.skydoves.landscapist.components.ImageComponentBuilder, composer: Composer, changed: Int ->
        var dirty = changed
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.changed(imageComponent)) 4 else 2
        }
        if ((dirty and 0x5b) != 18 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    319214816,
                    dirty,
                    -1,
                    "classifieds.yalla.shared.compose.widgets.ComposableSingletons\$WidgetsKt.lambda-7.<anonymous> (Widgets.kt:1404)"
                )
            }
            imageComponent.c(CrossfadePlugin())
            // As in lambda4, one drawable, here ic_profile_avatar, goes through a_3 and then b_2,
            // so c receives three values, the CrossfadePlugin first.
            imageComponent.c(
                r7.a_2.a_3(
                    M.f_2.d(
                        DrawableIds.ic_profile_avatar,
                        composer,
                        0
                    )
                )
            )
            imageComponent.c(
                r7.a_2.b_2(
                    M.f_2.d(
                        DrawableIds.ic_profile_avatar,
                        composer,
                        0
                    )
                )
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
