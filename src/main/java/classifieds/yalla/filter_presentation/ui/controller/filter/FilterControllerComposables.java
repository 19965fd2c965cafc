/*
 * Builds two composable lambdas once, when the class is initialised, by wrapping the
 * FilterTextComposable and CloseIconComposable singletons. Each is wrapped under the same key its
 * body traces with, and the getters hand out those same objects on every call.
 */
package classifieds.yalla.filter_presentation.ui.controller.filter;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;

// Composable lambda singletons used by the filter screen.
public final class FilterControllerComposables {
    public static final FilterControllerComposables INSTANCE = new FilterControllerComposables();
    private static Function2 filterTextLambda = ComposableLambdaKt.composableLambdaInstance(-682988280, false, FilterTextComposable.INSTANCE);
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1324014283, false, CloseIconComposable.INSTANCE);

    public final Function2 getFilterTextLambda() {
        return filterTextLambda;
    }

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }
}
