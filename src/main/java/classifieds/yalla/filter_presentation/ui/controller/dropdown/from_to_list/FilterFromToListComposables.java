/*
 * Holds one composable lambda, built once when the class initializes by wrapping
 * FilterFromToListIconLambda.INSTANCE, and returns that same object from every getIconLambda call.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.from_to_list;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for FilterDropdownFromToParamControllerV2 composables.
 */
public final class FilterFromToListComposables {
    public static final FilterFromToListComposables INSTANCE = new FilterFromToListComposables();

    /**
     * Assigned only here, with the same key that FilterFromToListIconLambda reports when it starts
     * a trace event.
     */
    private static Function2 iconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -33941637,
                    false,
                    FilterFromToListIconLambda.INSTANCE
            );

    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
