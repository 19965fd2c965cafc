/*
 * Wraps the inputs for a block list's items as a one-argument function. It takes a LazyListScope
 * and passes it, last, to ModalsWidgetsKt.blockListItems along with the captured BlockList, focus
 * objects and callbacks. That shape lets the object stand where a LazyListScope receiver block is
 * expected. Fields are final and set only by the constructor, so each call forwards the same
 * state.
 */
package classifieds.yalla.features.modals.widgets;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusManager;

import blocks.BlockList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BlockListItemsLambda implements Function1 {
    /**
     * The BlockList is forwarded first and kept by reference, so blockListItems receives the same
     * object on every call.
     */
    public final BlockList listingState;

    public final FocusRequester focusRequester;

    public final FocusManager focusModifier;

    /**
     * onDismiss and onConfirm take no argument; every callback after them takes one.
     */
    public final Function0 onDismiss;

    public final Function0 onConfirm;

    public final Function1 onCancel;

    public final Function1 onSelect;

    public final Function1 onChange;

    public final Function1 onSubmit;

    public final Function1 onClose;

    /**
     * Holds a one-argument function; it is forwarded eleventh, between onClose and onAction.
     */
    public final Function1 enabled;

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

    /**
     * Assigns each argument as given. With raw Function1 types, the compiler cannot catch two
     * one-argument callbacks passed in each other's places.
     */
    public BlockListItemsLambda(BlockList listingState, FocusRequester focusRequester, FocusManager focusModifier, Function0 onDismiss, Function0 onConfirm, Function1 onCancel, Function1 onSelect, Function1 onChange, Function1 onSubmit, Function1 onClose, Function1 enabled, Function1 onAction, Function1 onShare, Function1 onOpen, Function1 onReport, Function1 onLink, Function1 onReset, Function1 onPick, Function1 onClear, Function1 onScroll, Function1 onTap, Function1 onHide, Function1 onShow, Function1 onDelete, Function1 onSave) {
        this.listingState = listingState;
        this.focusRequester = focusRequester;
        this.focusModifier = focusModifier;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.onClose = onClose;
        this.enabled = enabled;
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
    }

    @Override // functions.ClickListener
    public Object invoke(Object obj) {
        // A non-LazyListScope argument throws ClassCastException here. A null passes the cast and
        // reaches blockListItems as the scope.
        return ModalsWidgetsKt.blockListItems(this.listingState, this.focusRequester, this.focusModifier, this.onDismiss, this.onConfirm, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.enabled, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, (LazyListScope) obj);
    }
}
