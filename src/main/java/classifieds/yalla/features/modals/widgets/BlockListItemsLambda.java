package classifieds.yalla.features.modals.widgets;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.l_2;

import blocks.BlockList;

import functions.ClickAction;
import functions.ClickListener;

/**
 * Unlike the other classes here, this implements the one-argument ClickListener. It captures the
 * arguments of ModalsWidgetsKt.blockListItems and receives the LazyListScope at call time.
 */
public final class BlockListItemsLambda implements ClickListener {
    public final BlockList listingState;

    public final FocusRequester focusRequester;

    public final l_2 focusModifier;

    public final ClickAction onDismiss;

    public final ClickAction onConfirm;

    public final ClickListener onCancel;

    public final ClickListener onSelect;

    public final ClickListener onChange;

    public final ClickListener onSubmit;

    public final ClickListener onClose;

    public final ClickListener enabled;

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

    /**
     * Order matches blockListItems. The field named enabled is a ClickListener like its
     * neighbours, so it can be swapped with any of them without a compile error. Only onDismiss
     * and onConfirm are ClickAction.
     */
    public BlockListItemsLambda(BlockList listingState, FocusRequester focusRequester, l_2 focusModifier, ClickAction onDismiss, ClickAction onConfirm, ClickListener onCancel, ClickListener onSelect, ClickListener onChange, ClickListener onSubmit, ClickListener onClose, ClickListener enabled, ClickListener onAction, ClickListener onShare, ClickListener onOpen, ClickListener onReport, ClickListener onLink, ClickListener onReset, ClickListener onPick, ClickListener onClear, ClickListener onScroll, ClickListener onTap, ClickListener onHide, ClickListener onShow, ClickListener onDelete, ClickListener onSave) {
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
        // obj is cast to LazyListScope, and any other type throws ClassCastException. The runtime
        // argument goes last, after all captured values.
        return ModalsWidgetsKt.blockListItems(this.listingState, this.focusRequester, this.focusModifier, this.onDismiss, this.onConfirm, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.enabled, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, (LazyListScope) obj);
    }
}
