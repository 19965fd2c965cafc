package classifieds.yalla.features.modals.widgets;

import app.blocks.ScrollUIState;

import blocks.BlockList;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.h_2;

import functions.ClickAction;
import functions.ClickListener;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of ModalsWidgetsKt.blockListModal so the call can be repeated later
 * through the two-argument SuspendBlock interface. All fields are final, so each invocation passes
 * the same captured values.
 */
public final class BlockListModalLambda implements SuspendBlock {
    public final h_2 modifier;

    public final BlockList listingState;

    public final ScrollUIState dialogState;

    public final ClickListener onDismiss;

    public final ClickAction onConfirm;

    public final ClickAction onCancel;

    public final ClickListener onSelect;

    public final ClickListener onChange;

    public final ClickListener onSubmit;

    public final ClickListener onClose;

    public final ClickListener onRetry;

    public final ClickListener onAction;

    public final ClickListener onShare;

    public final ClickListener onOpen;

    public final ClickListener onReport;

    public final ClickListener onLink;

    public final ClickListener onReset;

    public final ClickListener onPick;

    public final ClickListener onClear;

    public final ClickListener onScroll;

    public final ClickListener onTap;

    public final ClickListener onHide;

    public final ClickListener onShow;

    public final ClickListener onDelete;

    public final ClickListener onSave;

    public final ClickListener onLoad;

    public final boolean enabled;

    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    public final int iconRes;

    /**
     * Parameter order mirrors blockListModal's parameters one to one. onConfirm and onCancel are
     * ClickAction while the other callbacks are ClickListener, so a swap across that type boundary
     * will not compile, but swapping two listeners compiles and wires each into the wrong slot.
     */
    public BlockListModalLambda(h_2 modifier, BlockList listingState, ScrollUIState dialogState, ClickListener onDismiss, ClickAction onConfirm, ClickAction onCancel, ClickListener onSelect, ClickListener onChange, ClickListener onSubmit, ClickListener onClose, ClickListener onRetry, ClickListener onAction, ClickListener onShare, ClickListener onOpen, ClickListener onReport, ClickListener onLink, ClickListener onReset, ClickListener onPick, ClickListener onClear, ClickListener onScroll, ClickListener onTap, ClickListener onHide, ClickListener onShow, ClickListener onDelete, ClickListener onSave, ClickListener onLoad, boolean enabled, int titleRes, int messageRes, int buttonRes, int iconRes) {
        this.modifier = modifier;
        this.listingState = listingState;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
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
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.iconRes = iconRes;
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a boxed Integer. Anything else
        // throws ClassCastException, and a null second argument throws NullPointerException on
        // unboxing. The result of blockListModal is returned unchanged.
        return ModalsWidgetsKt.blockListModal(this.modifier, this.listingState, this.dialogState, this.onDismiss, this.onConfirm, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.enabled, this.titleRes, this.messageRes, this.buttonRes, this.iconRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
