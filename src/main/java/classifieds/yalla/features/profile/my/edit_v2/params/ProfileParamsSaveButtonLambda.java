/*
 * Stateless composable body, shared through one static instance. It passes the localized
 * DailyStore.all_save string and the button style from the AppTheme typography to TextKt.b. invoke
 * unpacks the Function2 arguments into content.
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import textresources.StringResources;
import strings.DailyStore;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ProfileParamsSaveButtonLambda implements Function2 {
    public static final ProfileParamsSaveButtonLambda instance = new ProfileParamsSaveButtonLambda();

    public final void content(Composer composer, int i) {
        // Skips the whole group and keeps the prior output when the low two bits of the flags
        // equal 2 and the composer is skipping.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This trace key equals the key used for saveButtonLambda in
            // ProfileParamsComposableSingletons.
            ComposerKt.traceEventStart(1102757015, i, -1, "classifieds.yalla.features.profile.my.edit_v2.params.ComposableSingletons$ProfileParamsControllerKt.lambda-2.<anonymous> (ProfileParamsController.kt:508)");
        }
        TextKt.b(StringResources.stringResource(DailyStore.all_save, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.colors.getTypography(composer, AppTheme.colorsToken).getButtonStyle(), composer, 0, 0, 65534);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException on unboxing, and a wrong type throws
        // ClassCastException.
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
