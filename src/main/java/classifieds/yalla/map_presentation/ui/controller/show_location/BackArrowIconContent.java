/*
 * Draws the back-arrow drawable as an icon inside a composition. It is a stateless, shared
 * Function2, so one instance can back a composable lambda.
 */
package classifieds.yalla.map_presentation.ui.controller.show_location;

import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import resources.ids.DrawableResourceIds;

final class BackArrowIconContent implements Function2 {
    /**
     * This is the single shared instance. The class holds no state, so every caller can reuse it.
     */
    public static final BackArrowIconContent INSTANCE = new BackArrowIconContent();

    public final void renderContent(Composer composer, int i11) {
        // With no inputs, it skips drawing when the low two flag bits equal 2 and composer.getSkipping()
        // returns true.
        if ((i11 & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end sit behind the same check, so they stay paired. The key 869698636 is
        // the same one used when this content is wrapped as a composable lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(869698636, i11, -1, "classifieds.yalla.map_presentation.ui.controller.show_location.ComposableSingletons$MapShowLocationControllerKt.lambda-1.<anonymous> (MapShowLocationController.kt:48)");
        }
        IconKt.a(PainterResources_androidKt.painterResource(DrawableResourceIds.ic_back_arrow, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        // The flags are read through Number, so any boxed numeric value is accepted. Unit is
        // returned to satisfy Function2.
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
