/*
 * Holds three composable lambda wrappers, created once when the class loads: one for the back icon
 * body, one for the save-button label and one for the set-up title. The getters hand out the same
 * wrapper objects on every call.
 */
package classifieds.yalla.features.profile.my.edit_v2.params;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ProfileParamsComposableSingletons {
    public static final ProfileParamsComposableSingletons instance = new ProfileParamsComposableSingletons();

    /**
     * This key matches the trace key inside ProfileParamsBackIconLambda. The save and set-up keys
     * below match their lambdas in the same way.
     */
    private static Function2 backIconLambda = ComposableLambdaKt.composableLambdaInstance(
            1567802570,
            false,
            ProfileParamsBackIconLambda.instance
    );

    private static Function2 saveButtonLambda = ComposableLambdaKt.composableLambdaInstance(
            1102757015,
            false,
            ProfileParamsSaveButtonLambda.instance
    );

    private static Function2 setUpTitleLambda = ComposableLambdaKt.composableLambdaInstance(
            770604875,
            false,
            ProfileParamsSetUpTitleLambda.instance
    );

    public final Function2 getBackIconLambda() {
        return backIconLambda;
    }

    public final Function2 getSaveButtonLambda() {
        return saveButtonLambda;
    }

    public final Function2 getSetUpTitleLambda() {
        return setUpTitleLambda;
    }
}
