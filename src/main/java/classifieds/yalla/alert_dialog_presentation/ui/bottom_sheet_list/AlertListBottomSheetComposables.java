/*
 * Caches one composable wrapper around AlertCloseIconLambda in a static field; it is created when
 * the class initializes and getCloseIcon returns it unchanged.
 */
package classifieds.yalla.alert_dialog_presentation.ui.bottom_sheet_list;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class AlertListBottomSheetComposables {

    public static final AlertListBottomSheetComposables INSTANCE = new AlertListBottomSheetComposables();

    /**
     * This key equals the one AlertCloseIconLambda uses when tracing.
     */
    private static Function2 closeIcon = ComposableLambdaKt.composableLambdaInstance(1601114401, false, AlertCloseIconLambda.INSTANCE);

    public final Function2 getCloseIcon() {
        return closeIcon;
    }
}
