/*
 * Captures the inputs of a communication modal and forwards them, plus a Composer and an unboxed
 * Integer, to ModalCommunicationWidgetsKt.communicationModal. Its fields match
 * CommunicationModalContentLambda slot for slot except just after onPick. Here onClear and onTap
 * take no argument and onScroll takes one, while the content class passes onSend and onScroll with
 * no argument and onTap with one. All fields are final and set only by the constructor, so every
 * invoke forwards the same values.
 */
package classifieds.yalla.features.modals.widgets;

import app.blocks.ScrollUIState;

import blocks.BlockList;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommunicationModalLambda implements Function2 {
    public final Modifier modifier;

    public final boolean enabled;

    /**
     * Stored by reference, not copied, so edits to the list after construction reach the next
     * invoke.
     */
    public final List items;

    public final BlockList listingState;

    public final ScrollUIState dialogState;

    public final Function1 onDismiss;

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

    /**
     * Takes no argument, like onTap two slots later.
     */
    public final Function0 onClear;

    public final Function1 onScroll;

    /**
     * Takes no argument; onScroll, between it and onClear, takes one.
     */
    public final Function0 onTap;

    public final Function1 onHide;

    public final Function1 onShow;

    public final Function1 onDelete;

    public final Function1 onSave;

    public final Function1 onLoad;

    public final Function1 onBack;

    public final Function1 onNext;

    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    public final int iconRes;

    /**
     * Stores each argument unchanged and unchecked. Since most callbacks share the raw Function1
     * type, a reordering that keeps the arity compiles but passes a callback into another's slot.
     */
    public CommunicationModalLambda(Modifier modifier, boolean enabled, List items, BlockList listingState, ScrollUIState dialogState, Function1 onDismiss, Function1 onSelect, Function1 onChange, Function1 onSubmit, Function1 onClose, Function1 onRetry, Function1 onAction, Function1 onShare, Function1 onOpen, Function1 onReport, Function1 onLink, Function1 onReset, Function1 onPick, Function0 onClear, Function1 onScroll, Function0 onTap, Function1 onHide, Function1 onShow, Function1 onDelete, Function1 onSave, Function1 onLoad, Function1 onBack, Function1 onNext, int titleRes, int messageRes, int buttonRes, int iconRes) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.items = items;
        this.listingState = listingState;
        this.dialogState = dialogState;
        this.onDismiss = onDismiss;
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
        this.onBack = onBack;
        this.onNext = onNext;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonRes = buttonRes;
        this.iconRes = iconRes;
    }

    @Override // functions.SuspendBlock
    public Object invoke(Object obj, Object obj2) {
        // A non-Composer obj or a non-Integer obj2 throws ClassCastException, and a null obj2
        // throws NullPointerException on unboxing. Otherwise communicationModal's result is
        // returned as is.
        return ModalCommunicationWidgetsKt.communicationModal(this.modifier, this.enabled, this.items, this.listingState, this.dialogState, this.onDismiss, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.onBack, this.onNext, this.titleRes, this.messageRes, this.buttonRes, this.iconRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
