/*
 * Stateless composable body, shared through one static instance. It passes the localized
 * DailyStore.edit_profile_set_up string to TextKt.b with a null style, unlike the save-button
 * lambda, which supplies the theme button style.
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import textresources.StringResources;
import strings.DailyStore;

import kotlin.Unit;

import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

final class ProfileParamsSetUpTitleLambda implements Function2 {
    public static final ProfileParamsSetUpTitleLambda instance = new ProfileParamsSetUpTitleLambda();

    public final void content(Composer composer, int i) {
        // Same skip rule as the other lambdas: if the low two flag bits equal 2 and the composer
        // is skipping, the earlier output stays in place.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // This key matches the key of the setUpTitleLambda wrapper in
            // ProfileParamsComposableSingletons.
            ComposerKt.traceEventStart(770604875, i, -1, "classifieds.yalla.features.profile.my.edit_v2.params.ComposableSingletons$ProfileParamsControllerKt.lambda-3.<anonymous> (ProfileParamsController.kt:627)");
        }
        TextKt.b(StringResources.stringResource(DailyStore.edit_profile_set_up, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        content((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
