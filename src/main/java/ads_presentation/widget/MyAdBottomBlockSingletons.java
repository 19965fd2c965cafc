/*
 * Creates one composable lambda at class load, wrapping OptionsIconContent.INSTANCE under key
 * 510892144, and returns that same object from every getLambda call.
 */
package ads_presentation.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class MyAdBottomBlockSingletons {
    public static final MyAdBottomBlockSingletons INSTANCE = new MyAdBottomBlockSingletons();
    private static Function2 optionsIconLambda = ComposableLambdaKt.composableLambdaInstance(510892144, false, OptionsIconContent.INSTANCE);

    public final Function2 getLambda() {
        return optionsIconLambda;
    }
}
