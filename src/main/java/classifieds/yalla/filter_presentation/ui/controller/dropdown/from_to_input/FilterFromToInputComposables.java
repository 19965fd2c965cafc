/*
 * Holds one composable lambda, built once when the class initializes by wrapping
 * FilterFromToInputIconLambda.INSTANCE, and returns that same object from every getIconLambda
 * call.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_input;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for FilterFromToInputParamControllerV2 composables.
 */
public final class FilterFromToInputComposables {
    public static final FilterFromToInputComposables INSTANCE = new FilterFromToInputComposables();

    /**
     * Assigned only here, and its key is the same one the wrapped body uses for its trace event.
     */
    private static Function2 iconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -836374257,
                    false,
                    FilterFromToInputIconLambda.INSTANCE
            );

    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
