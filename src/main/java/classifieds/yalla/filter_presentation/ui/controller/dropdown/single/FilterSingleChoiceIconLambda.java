/*
 * Composable body that loads the ic_close drawable as a painter and passes it to IconKt.a, unless
 * the composer allows the group to be skipped. Trace events wrap that work only while tracing is
 * in progress. invoke lets the body be called as a Function2 by casting its arguments to the
 * composer and the changed flags.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single;

import app.compose.resources.PainterResources;

import app.resources2.DrawableIds;

import kotlin.Unit;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/**
 * Lambda with static composable content for FilterDropdownSingleChoiceParamControllerV2.
 */
final class FilterSingleChoiceIconLambda implements Function2 {
    public static final FilterSingleChoiceIconLambda INSTANCE = new FilterSingleChoiceIconLambda();

    public final void content(Composer composer, int changed) {
        // Nothing changed and the composer may skip: skip this group
        if ((changed & 3) == 2 && composer.getSkipping()) {
            // Reached only when the two low bits of changed are 2 and the composer is skipping.
            // Changed 6 masks to 2 and can skip, while changed 0 masks to 0 and always runs the
            // body.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The event carries the key used in FilterSingleChoiceComposables and the incoming
            // changed value.
            ComposerKt.traceEventStart(
                    638880896,
                    changed,
                    -1,
                    "classifieds.yalla.filter_presentation.ui.controller.dropdown.single"
                            + ".ComposableSingletons$FilterDropdownSingleChoiceParamControllerV2Kt.lambda-1.<anonymous>"
                            + " (FilterDropdownSingleChoiceParamControllerV2.kt:88)"
            );
        }
        // The painter is resolved through the composer on every run that is not skipped, then
        // passed with the composer to IconKt.a.
        IconKt.a(
                PainterResources.painterResource(DrawableIds.ic_close, composer, 0),
                null,
                null,
                0L,
                composer,
                48,
                12
        );
        if (ComposerKt.isTraceInProgress()) {
            // Uses the same guard as the start event, so an end event is written only while
            // tracing is in progress.
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Throws ClassCastException unless the arguments are a Composer and a Number, and
        // NullPointerException if the second argument is null.
        content((Composer) composer, ((Number) changed).intValue());
        // Function2 requires an object result, and the body has none, so Unit.INSTANCE is
        // returned.
        return Unit.INSTANCE;
    }
}
