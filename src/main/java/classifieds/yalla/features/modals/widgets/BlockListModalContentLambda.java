/*
 * Captures the inputs of a block list modal's content and forwards them in one call to
 * ModalsWidgetsKt.blockListModalContent when invoked with a Composer and an Integer. The inputs
 * are a Modifier, a BlockList, a ScrollUIState, twenty-three callbacks, a count and three resource
 * ints. It differs from BlockListModalLambda in carrying count where that class carries enabled,
 * and in having no iconRes. State is fixed at construction, so repeated invocations pass identical
 * arguments.
 */
package classifieds.yalla.features.modals.widgets;

import app.blocks.ScrollUIState;

import blocks.BlockList;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlockListModalContentLambda implements Function2 {
    public final Modifier modifier;

    public final BlockList listingState;

    public final ScrollUIState dialogState;

    /**
     * Takes one argument, unlike onConfirm and onCancel that follow it, which take none.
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
     * Forwarded unchecked just before titleRes, so zero or a negative value is passed through as
     * is.
     */
    public final int count;

    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    /**
     * Keeps every argument as given, without null checks. The order of parameters, fields and
     * forwarded arguments must stay aligned, since most slots share the raw Function1 type and a
     * swap would still compile.
     */
    public BlockListModalContentLambda(Modifier modifier, BlockList listingState, ScrollUIState dialogState, Function1 onDismiss, Function0 onConfirm, Function0 onCancel, Function1 onSelect, Function1 onChange, Function1 onSubmit, Function1 onClose, Function1 onRetry, Function1 onAction, Function1 onShare, Function1 onOpen, Function1 onReport, Function1 onLink, Function1 onReset, Function1 onPick, Function1 onClear, Function1 onScroll, Function1 onTap, Function1 onHide, Function1 onShow, Function1 onDelete, Function1 onSave, Function1 onLoad, int count, int titleRes, int messageRes, int buttonRes) {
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
        this.count = count;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // Casts obj to Composer and unboxes obj2 before calling, so a wrong type throws
        // ClassCastException and a null obj2 throws NullPointerException. The unboxed int follows
        // buttonRes.
        return ModalsWidgetsKt.blockListModalContent(this.modifier, this.listingState, this.dialogState, this.onDismiss, this.onConfirm, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.count, this.titleRes, this.messageRes, this.buttonRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
