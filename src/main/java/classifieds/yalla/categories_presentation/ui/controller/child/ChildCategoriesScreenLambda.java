/*
 * Holds the arguments of one childCategoriesScreenEntry call: the sheet state, the screen state,
 * the error state, a flag and five callbacks. It replays that call each time it is invoked with a
 * Composer and an Integer.
 */
package classifieds.yalla.categories_presentation.ui.controller.child;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;

import common.model.ErrorUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes the child categories screen composable with the captured arguments.
public final class ChildCategoriesScreenLambda implements Function2 {
    public final ModalBottomSheetState sheetState;
    public final ChildCategoriesState state;
    public final boolean flag;
    public final ErrorUiState error;
    public final Function0 clickAction;
    public final Function0 secondClickAction;
    public final Function1 clickListener;
    public final Function1 secondClickListener;
    public final Function0 thirdClickAction;
    public final int changed;
    public final int defaults;

    /**
     * Parameter names differ from the field names: clickAction2, clickListener2 and clickAction3
     * are stored in secondClickAction, secondClickListener and thirdClickAction.
     */
    public ChildCategoriesScreenLambda(ModalBottomSheetState sheetState, ChildCategoriesState childCategoriesState, boolean flag, ErrorUiState errorUiState, Function0 clickAction, Function0 clickAction2, Function1 clickListener, Function1 clickListener2, Function0 clickAction3, int changed, int defaults) {
        this.sheetState = sheetState;
        this.state = childCategoriesState;
        this.flag = flag;
        this.error = errorUiState;
        this.clickAction = clickAction;
        this.secondClickAction = clickAction2;
        this.clickListener = clickListener;
        this.secondClickListener = clickListener2;
        this.thirdClickAction = clickAction3;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Forwards the eleven fields in declaration order, then casts the two invoke arguments to
     * Composer and Integer. A value of the wrong type throws ClassCastException. Several Function0
     * and Function1 values sit side by side, so reordering them without matching the target's
     * parameters would pass callbacks to the wrong parameters with no compile error.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ChildCategoriesScreenKt.childCategoriesScreenEntry(this.sheetState, this.state, this.flag, this.error, this.clickAction, this.secondClickAction, this.clickListener, this.secondClickListener, this.thirdClickAction, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
