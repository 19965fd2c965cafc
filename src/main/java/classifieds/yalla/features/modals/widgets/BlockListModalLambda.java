/*
 * Replays the inputs of a block list modal into ModalsWidgetsKt.blockListModal each time it is
 * invoked with a Composer and an Integer. It captures a Modifier, a BlockList and a ScrollUIState,
 * then the same twenty-three callbacks in the same order as BlockListModalContentLambda, then a
 * boolean and four resource ints. Every field is final and set only by the constructor, so the
 * object can be stored and invoked repeatedly with unchanged arguments.
 */
package classifieds.yalla.features.modals.widgets;

import app.blocks.ScrollUIState;

import blocks.BlockList;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockListModalLambda implements Function2 {
    public final Modifier modifier;

    public final BlockList listingState;

    public final ScrollUIState dialogState;

    /**
     * Unlike onConfirm and onCancel, this first callback takes one argument.
     */
    public final Function1 onDismiss;

    public final Function0 onConfirm;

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
     * Forwarded after onLoad, in the slot where BlockListModalContentLambda passes count.
     */
    public final boolean enabled;

    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    /**
     * Last of the four ints, forwarded after buttonRes and before the Composer.
     */
    public final int iconRes;

    /**
     * Takes thirty-one arguments and stores each unchanged. Because the callbacks are raw
     * Function0 and Function1, a parameter swapped with a neighbour of the same arity still
     * compiles.
     */
    public BlockListModalLambda(Modifier modifier, BlockList listingState, ScrollUIState dialogState, Function1 onDismiss, Function0 onConfirm, Function0 onCancel, Function1 onSelect, Function1 onChange, Function1 onSubmit, Function1 onClose, Function1 onRetry, Function1 onAction, Function1 onShare, Function1 onOpen, Function1 onReport, Function1 onLink, Function1 onReset, Function1 onPick, Function1 onClear, Function1 onScroll, Function1 onTap, Function1 onHide, Function1 onShow, Function1 onDelete, Function1 onSave, Function1 onLoad, boolean enabled, int titleRes, int messageRes, int buttonRes, int iconRes) {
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
        // Requires obj to be a Composer and obj2 a non-null Integer. Otherwise the cast throws
        // ClassCastException or the unboxing throws NullPointerException before blockListModal
        // runs. The method returns blockListModal's result unchanged.
        return ModalsWidgetsKt.blockListModal(this.modifier, this.listingState, this.dialogState, this.onDismiss, this.onConfirm, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.enabled, this.titleRes, this.messageRes, this.buttonRes, this.iconRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
