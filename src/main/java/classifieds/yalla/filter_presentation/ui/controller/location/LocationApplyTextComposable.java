/*
 * Supplies one shared, stateless composable body that passes the string for StringIds.all_apply to
 * TextKt.b with no explicit style argument, unless the composer may skip the group. The object
 * overload converts the Number argument to an int and returns Unit for generic callers.
 */
package classifieds.yalla.filter_presentation.ui.controller.location;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import functions.Function2;

import strings.StringIds;

import text.StringResources;

final class LocationApplyTextComposable implements Function2 {
    public static final LocationApplyTextComposable INSTANCE = new LocationApplyTextComposable();

    /**
     * Example: a mask of 2 with a skipping composer goes straight to skipToGroupEnd. A mask of 1
     * gives (1 & 3) == 1 and always runs the body.
     */
    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1780515571, i, -1, "classifieds.yalla.filter_presentation.ui.controller.location.ComposableSingletons$FilterChooseLocationControllerKt.lambda-3.<anonymous> (FilterChooseLocationController.kt:333)");
            }
            TextKt.b(StringResources.stringResource(StringIds.all_apply, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
