/*
 * Holds one composable lambda for each of three dialog pieces: the close icon, the call-me-back
 * text and the phone icon. Each is built once at class load by wrapping the matching singleton in
 * composableLambdaInstance, and the getters hand out that same object every time.
 */
package classifieds.yalla.callback_presentation.ui.dialog;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class CallbackDialogComposables {
    public static final CallbackDialogComposables INSTANCE = new CallbackDialogComposables();
    /**
     * Each key here equals the key the wrapped singleton passes to traceEventStart, so the two
     * values stay paired.
     */
    private static Function2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1964767419, false, CloseIconComposable.INSTANCE);
    private static Function2 callMeBackTextLambda = ComposableLambdaKt.composableLambdaInstance(48689528, false, CallMeBackTextComposable.INSTANCE);
    private static Function2 phoneIconLambda = ComposableLambdaKt.composableLambdaInstance(-1944874307, false, PhoneIconComposable.INSTANCE);

    public final Function2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final Function2 getCallMeBackTextLambda() {
        return callMeBackTextLambda;
    }

    public final Function2 getPhoneIconLambda() {
        return phoneIconLambda;
    }
}
