/*
 * Holds one composable lambda, built once when the class initializes by wrapping
 * FilterSingleChoiceIconLambda.INSTANCE, and returns that same object from every getIconLambda
 * call.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.single;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for FilterDropdownSingleChoiceParamControllerV2 composables.
 */
public final class FilterSingleChoiceComposables {
    public static final FilterSingleChoiceComposables INSTANCE = new FilterSingleChoiceComposables();

    /**
     * Assigned only here, with the same key that FilterSingleChoiceIconLambda uses when it starts
     * a trace event.
     */
    private static Function2 iconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    638880896,
                    false,
                    FilterSingleChoiceIconLambda.INSTANCE
            );

    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
