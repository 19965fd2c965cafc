/*
 * Draws the ic_profile image as a composable body, using DpKt.getDp(16) in its modifier and a
 * ColorFilter built from ColorIds.blue_grey. When the change value and composer allow it, the
 * drawing is skipped. invoke casts its arguments, runs drawProfileIcon and returns Unit.INSTANCE.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.ui.res.PainterResources_androidKt;

import Y.Dp;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.jvm.functions.Function2;

import app.resources2.ColorIds;
import app.resources2.DrawableIds;

final class ProfileIconLambda implements Function2 {

    /**
     * WidgetSingletons wraps this INSTANCE under key 1515218497, the same number passed to
     * traceEventStart below.
     */
    public static final ProfileIconLambda INSTANCE = new ProfileIconLambda();

    public final void drawProfileIcon(Composer $composer, int $changed) {
        // The body is skipped only when the low two bits of $changed equal 2 and $composer.getSkipping()
        // returns true.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            // Start and end tracing share the same isTraceInProgress check, so they run as a pair.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1515218497, $changed, -1, "classifieds.yalla.shared.compose.widgets.ComposableSingletons$InputsKt.lambda-2.<anonymous> (Inputs.kt:485)");
            }

            // These steps match MessageIconLambda's; only the drawable id differs.
            Modifier modifier = SizeKt.p(Modifier.Companion, DpKt.getDp(16));
            ColorFilter tint = ColorFilter.a_2.c(ColorFilter.b, O.c_2.a(ColorIds.blue_grey, $composer, 0), 0, 2, null);
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableIds.ic_profile, $composer, 0), null, modifier, null, null, 0.0f, tint, $composer, 48 | 384, 56);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path nothing is drawn and the composer moves to the end of the group.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The change value is read through Number.intValue, so any Number subclass is accepted.
        drawProfileIcon((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
