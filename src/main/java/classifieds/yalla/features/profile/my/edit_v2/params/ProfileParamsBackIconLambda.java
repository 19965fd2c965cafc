/*
 * Stateless composable body, shared through one static instance, that resolves the thin back-arrow
 * painter. invoke adapts the generic Function2 call into content(Composer, int).
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import app.compose.resources.PainterResources;
import app.resources2.DrawableIds;

import kotlin.Unit;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ProfileParamsBackIconLambda implements Function2 {
    public static final ProfileParamsBackIconLambda instance = new ProfileParamsBackIconLambda();

    public final void content(Composer composer, int i) {
        // When the low two bits of the flags equal 2 and the composer is skipping, the whole group
        // is skipped and the output from the previous composition is kept.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This trace key equals the key that ProfileParamsComposableSingletons gives this
            // lambda's wrapper.
            ComposerKt.traceEventStart(1567802570, i, -1, "classifieds.yalla.features.profile.my.edit_v2.params.ComposableSingletons$ProfileParamsControllerKt.lambda-1.<anonymous> (ProfileParamsController.kt:154)");
        }
        IconKt.a(PainterResources.painterResource(DrawableIds.ic_back_arrow_thin, composer, 0), null, null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException unless the arguments are a Composer and a Number.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
