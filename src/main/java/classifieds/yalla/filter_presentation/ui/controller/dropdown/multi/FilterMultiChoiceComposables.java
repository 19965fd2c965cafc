/*
 * Holds one composable lambda, built once when the class initializes by wrapping
 * FilterMultiChoiceIconLambda.INSTANCE, and returns that same object from every getIconLambda
 * call.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.multi;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for FilterDropdownMultiChoiceParamControllerV2 composables.
 */
public final class FilterMultiChoiceComposables {
    public static final FilterMultiChoiceComposables INSTANCE = new FilterMultiChoiceComposables();

    /**
     * Assigned only here, with the same key that FilterMultiChoiceIconLambda passes when it starts
     * a trace event.
     */
    private static Function2 iconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    130391687,
                    false,
                    FilterMultiChoiceIconLambda.INSTANCE
            );

    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
