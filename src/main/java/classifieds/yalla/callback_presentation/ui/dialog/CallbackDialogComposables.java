package classifieds.yalla.callback_presentation.ui.dialog;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kc.p_2;

/**
 * Holds one composable lambda per dialog piece. They are created once when the class is
 * initialised and shared by every caller.
 */
public final class CallbackDialogComposables {
    public static final CallbackDialogComposables INSTANCE = new CallbackDialogComposables();
    /**
     * Each key given here is the same one passed to traceEventStart in that piece's content
     * method.
     */
    private static p_2 closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1964767419, false, CloseIconComposable.INSTANCE);
    private static p_2 callMeBackTextLambda = ComposableLambdaKt.composableLambdaInstance(48689528, false, CallMeBackTextComposable.INSTANCE);
    private static p_2 phoneIconLambda = ComposableLambdaKt.composableLambdaInstance(-1944874307, false, PhoneIconComposable.INSTANCE);

    public final p_2 getCloseIconLambda() {
        return closeIconLambda;
    }

    public final p_2 getCallMeBackTextLambda() {
        return callMeBackTextLambda;
    }

    public final p_2 getPhoneIconLambda() {
        return phoneIconLambda;
    }
}
