/*
 * Supplies one shared, stateless composable body that passes the string for StringIds.filter and
 * AppTheme's title typography to TextKt.b, unless the composer may skip the group. This is the
 * same call FilterTextComposable makes. The object overload unboxes the mask and returns Unit.
 */
package classifieds.yalla.filter_presentation.ui.controller.location;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import classifieds.yalla.design_system.design.compose.AppTheme;

import functions.Function2;

import strings.StringIds;

import text.StringResources;

final class LocationFilterTextComposable implements Function2 {
    public static final LocationFilterTextComposable INSTANCE = new LocationFilterTextComposable();

    /**
     * Example: a mask of 3 gives (3 & 3) == 3, not 2, so the body runs even when the composer
     * could skip. Only masks whose low two bits equal 2 can skip.
     */
    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1852821023, i, -1, "classifieds.yalla.filter_presentation.ui.controller.location.ComposableSingletons$FilterChooseLocationControllerKt.lambda-1.<anonymous> (FilterChooseLocationController.kt:114)");
            }
            // Both lookups take the current composer, so the string and title style are read
            // during this composition call.
            TextKt.b(StringResources.stringResource(StringIds.filter, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.INSTANCE.getTypography(composer, AppTheme.$stable).getTitle(), composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
