/*
 * Passes the painter for ic_close_steel to IconKt.a inside a restartable Compose group, and ends
 * early through skipToGroupEnd when the input is unchanged and the composer allows skipping.
 */
package classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list;

import kotlin.Unit;

import app.resources2.DrawableIds;
import app.compose.resources.PainterResources;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class AlertCloseIconLambda implements Function2 {
    public static final AlertCloseIconLambda INSTANCE = new AlertCloseIconLambda();

    public final void render(Composer composer, int changed) {
        // With changed equal to 2 and getSkipping true, the condition is false and the group is
        // skipped; any other low-bit value, or a composer that is not skipping, renders again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1601114401, changed, -1, "classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list.ComposableSingletons$AlertListBottomSheetDialogKt.lambda-1.<anonymous> (AlertListBottomSheetDialog.kt:59)");
            }
            IconKt.a(PainterResources.painterResource(DrawableIds.ic_close_steel, composer, 0), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Both arguments are cast without a check, so a first argument that is not a Composer or a
        // second that is not a Number throws ClassCastException.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
