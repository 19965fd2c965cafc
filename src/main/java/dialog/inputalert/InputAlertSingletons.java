/*
 * Creates one composable lambda at class load around IconContent.INSTANCE, keyed -625923191 like
 * IconContent's trace event, and getLambda returns it.
 */
package dialog.inputalert;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class InputAlertSingletons {
    public static final InputAlertSingletons INSTANCE = new InputAlertSingletons();
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-625923191, false, IconContent.INSTANCE);

    public final Function2 getLambda() {
        return closeIconLambda;
    }
}
