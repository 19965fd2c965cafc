package classifieds.yalla.categories_presentation.ui.controller.child;

import androidx.compose.material.V_2;
import androidx.compose.runtime.Composer;

import common.model.ErrorUiState;

import functions.ClickAction;
import functions.ClickListener;
import kotlin.jvm.functions.Function2;

// Re-invokes the child categories screen composable with the captured arguments.
public final class ChildCategoriesScreenLambda implements SuspendBlock {
    public final V_2 sheetState;
    public final ChildCategoriesState state;
    /**
     * Has no use in this class except being forwarded by position to childCategoriesScreenEntry.
     */
    public final boolean flag;
    public final ErrorUiState error;
    public final ClickAction clickAction;
    public final ClickAction secondClickAction;
    public final ClickListener clickListener;
    public final ClickListener secondClickListener;
    public final ClickAction thirdClickAction;
    public final int changed;
    public final int defaults;

    public ChildCategoriesScreenLambda(V_2 sheetState, ChildCategoriesState childCategoriesState, boolean flag, ErrorUiState errorUiState, ClickAction clickAction, ClickAction clickAction2, ClickListener clickListener, ClickListener clickListener2, ClickAction clickAction3, int changed, int defaults) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ChildCategoriesScreenKt.childCategoriesScreenEntry(this.sheetState, this.state, this.flag, this.error, this.clickAction, this.secondClickAction, this.clickListener, this.secondClickListener, this.thirdClickAction, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
