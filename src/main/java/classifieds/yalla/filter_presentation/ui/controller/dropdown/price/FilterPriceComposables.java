/*
 * Holds one composable lambda, built once when the class initializes by wrapping
 * FilterPriceIconLambda.INSTANCE, and returns that same object from every getIconLambda call.
 */
package classifieds.yalla.filter_presentation.ui.controller.dropdown.price;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Singleton holder for FilterPriceParamControllerV2 composables.
 */
public final class FilterPriceComposables {
    public static final FilterPriceComposables INSTANCE = new FilterPriceComposables();

    /**
     * Assigned only here, with the key that FilterPriceIconLambda also uses for its trace event.
     */
    private static Function2 iconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1227326463,
                    false,
                    FilterPriceIconLambda.INSTANCE
            );

    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
