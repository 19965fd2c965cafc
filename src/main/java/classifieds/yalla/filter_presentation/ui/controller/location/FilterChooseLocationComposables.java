/*
 * Creates three composable lambdas once, when the class is initialised, each wrapping one of the
 * LocationFilterTextComposable, LocationBackArrowComposable and LocationApplyTextComposable
 * singletons. Each body is registered under the key it also uses for its trace event. The three
 * getters return those same instances on every call, so all callers share them.
 */
package classifieds.yalla.filter_presentation.ui.controller.location;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.Function2;

// Composable lambda singletons used by the location choice screen.
public final class FilterChooseLocationComposables {
    public static final FilterChooseLocationComposables INSTANCE = new FilterChooseLocationComposables();
    private static Function2 filterTextLambda = ComposableLambdaKt.composableLambdaInstance(-1852821023, false, LocationFilterTextComposable.INSTANCE);
    private static Function2 backArrowLambda = ComposableLambdaKt.composableLambdaInstance(-1338098460, false, LocationBackArrowComposable.INSTANCE);
    private static Function2 applyTextLambda = ComposableLambdaKt.composableLambdaInstance(-1780515571, false, LocationApplyTextComposable.INSTANCE);

    public final Function2 getFilterTextLambda() {
        return filterTextLambda;
    }

    public final Function2 getBackArrowLambda() {
        return backArrowLambda;
    }

    public final Function2 getApplyTextLambda() {
        return applyTextLambda;
    }
}
