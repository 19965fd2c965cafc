package classifieds.yalla.features.modals.widgets;

import app.blocks.ScrollUIState;

import blocks.BlockList;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.h_2;

import java.util.List;

import functions.ClickAction;
import functions.ClickListener;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for ModalCommunicationWidgetsKt.communicationModalContent. It has the same
 * shape as CommunicationModalLambda, except that the two ClickAction callbacks are onSend and
 * onScroll, side by side, instead of onClear and onTap.
 */
public final class CommunicationModalContentLambda implements SuspendBlock {
    public final h_2 modifier;

    public final boolean enabled;

    public final List items;

    public final BlockList listingState;

    public final ScrollUIState dialogState;

    public final ClickListener onDismiss;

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

    public final ClickAction onSend;

    public final ClickAction onScroll;

    public final ClickListener onTap;

    public final ClickListener onHide;

    public final ClickListener onShow;

    public final ClickListener onDelete;

    public final ClickListener onSave;

    public final ClickListener onLoad;

    public final ClickListener onBack;

    public final ClickListener onNext;

    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    public final int iconRes;

    /**
     * Order must match communicationModalContent. onSend and onScroll share the ClickAction type,
     * so exchanging them still compiles, as does exchanging any two ClickListener callbacks.
     */
    public CommunicationModalContentLambda(h_2 modifier, boolean enabled, List items, BlockList listingState, ScrollUIState dialogState, ClickListener onDismiss, ClickListener onSelect, ClickListener onChange, ClickListener onSubmit, ClickListener onClose, ClickListener onRetry, ClickListener onAction, ClickListener onShare, ClickListener onOpen, ClickListener onReport, ClickListener onLink, ClickListener onReset, ClickListener onPick, ClickAction onSend, ClickAction onScroll, ClickListener onTap, ClickListener onHide, ClickListener onShow, ClickListener onDelete, ClickListener onSave, ClickListener onLoad, ClickListener onBack, ClickListener onNext, int titleRes, int messageRes, int buttonRes, int iconRes) {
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
        this.onSend = onSend;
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
        // obj must be a Composer and obj2 a non-null Integer. Otherwise the cast throws
        // ClassCastException or the unboxing throws NullPointerException before
        // communicationModalContent is reached.
        return ModalCommunicationWidgetsKt.communicationModalContent(this.modifier, this.enabled, this.items, this.listingState, this.dialogState, this.onDismiss, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onSend, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.onBack, this.onNext, this.titleRes, this.messageRes, this.buttonRes, this.iconRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
