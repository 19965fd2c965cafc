/*
 * Holds every input of one block list item and replays them into ModalsWidgetsKt.blockListItem
 * whenever it is invoked with a Composer and an Integer, so that call can be stored and run later
 * as a two-argument function. It captures an Identifiable, a FocusRequester, a FocusManager, a
 * boolean, two no-argument callbacks, twenty one-argument callbacks and four ints. All state is
 * set once in the constructor and never changed, so each invoke forwards the same values, and the
 * class adds no logic of its own.
 */
package classifieds.yalla.features.modals.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusManager;

import common.model.Identifiable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockListItemLambda implements Function2 {
    public final Identifiable modifier;

    public final FocusRequester focusRequester;

    public final FocusManager focusModifier;

    public final boolean enabled;

    public final Function0 onDismiss;

    public final Function0 onCancel;

    public final Function1 onSelect;

    public final Function1 onChange;

    public final Function1 onSubmit;

    public final Function1 onClose;

    public final Function1 onRetry;

    public final Function1 onAction;

    public final Function1 onShare;

    public final Function1 onOpen;

    public final Function1 onReport;

    public final Function1 onLink;

    public final Function1 onReset;

    public final Function1 onPick;

    public final Function1 onClear;

    public final Function1 onScroll;

    public final Function1 onTap;

    public final Function1 onHide;

    public final Function1 onShow;

    public final Function1 onDelete;

    public final Function1 onSave;

    public final Function1 onLoad;

    /**
     * The four ints follow onLoad in the forwarded call, in the order titleRes, messageRes,
     * buttonRes, iconRes. Nothing here checks their range, so zero or any other value reaches
     * blockListItem unchanged.
     */
    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    public final int iconRes;

    /**
     * Stores each argument as given, with no null checks. Function1 is used raw, so swapping two
     * of the one-argument callbacks still compiles and silently puts each into the other's slot.
     */
    public BlockListItemLambda(Identifiable modifier, FocusRequester focusRequester, FocusManager focusModifier, boolean enabled, Function0 onDismiss, Function0 onCancel, Function1 onSelect, Function1 onChange, Function1 onSubmit, Function1 onClose, Function1 onRetry, Function1 onAction, Function1 onShare, Function1 onOpen, Function1 onReport, Function1 onLink, Function1 onReset, Function1 onPick, Function1 onClear, Function1 onScroll, Function1 onTap, Function1 onHide, Function1 onShow, Function1 onDelete, Function1 onSave, Function1 onLoad, int titleRes, int messageRes, int buttonRes, int iconRes) {
        this.modifier = modifier;
        this.focusRequester = focusRequester;
        this.focusModifier = focusModifier;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onAction = onAction;
        this.onShare = onShare;
        this.onOpen = onOpen;
        this.onReport = onReport;
        this.onLink = onLink;
        this.onReset = onReset;
        this.onPick = onPick;
        this.onClear = onClear;
        this.onScroll = onScroll;
        this.onTap = onTap;
        this.onHide = onHide;
        this.onShow = onShow;
        this.onDelete = onDelete;
        this.onSave = onSave;
        this.onLoad = onLoad;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.iconRes = iconRes;
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer. Another type throws
        // ClassCastException, and a null obj2 throws NullPointerException while unboxing, before
        // blockListItem runs. The unboxed int goes last, after iconRes, and blockListItem's result
        // is returned as is.
        return ModalsWidgetsKt.blockListItem(this.modifier, this.focusRequester, this.focusModifier, this.enabled, this.onDismiss, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.titleRes, this.messageRes, this.buttonRes, this.iconRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
