package classifieds.yalla.features.modals.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.l_2;

import common.model.Identifiable;

import functions.ClickAction;
import functions.ClickListener;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for ModalsWidgetsKt.blockListItem and replays them on each invoke. The
 * composer and the int are supplied by the caller at that time.
 */
public final class BlockListItemLambda implements SuspendBlock {
    public final Identifiable modifier;

    public final FocusRequester focusRequester;

    public final l_2 focusModifier;

    public final boolean enabled;

    public final ClickAction onDismiss;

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

    public final int titleRes;

    public final int messageRes;

    public final int buttonRes;

    public final int iconRes;

    /**
     * Same order as blockListItem's parameters. Only onDismiss and onCancel are ClickAction. The
     * remaining callbacks share the ClickListener type, so reordering them compiles and passes
     * each listener into the wrong slot.
     */
    public BlockListItemLambda(Identifiable modifier, FocusRequester focusRequester, l_2 focusModifier, boolean enabled, ClickAction onDismiss, ClickAction onCancel, ClickListener onSelect, ClickListener onChange, ClickListener onSubmit, ClickListener onClose, ClickListener onRetry, ClickListener onAction, ClickListener onShare, ClickListener onOpen, ClickListener onReport, ClickListener onLink, ClickListener onReset, ClickListener onPick, ClickListener onClear, ClickListener onScroll, ClickListener onTap, ClickListener onHide, ClickListener onShow, ClickListener onDelete, ClickListener onSave, ClickListener onLoad, int titleRes, int messageRes, int buttonRes, int iconRes) {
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
        // obj is cast to Composer and obj2 to Integer before the call. A wrong type throws
        // ClassCastException and a null obj2 throws NullPointerException when unboxed. The two
        // runtime arguments always go after all captured values.
        return ModalsWidgetsKt.blockListItem(this.modifier, this.focusRequester, this.focusModifier, this.enabled, this.onDismiss, this.onCancel, this.onSelect, this.onChange, this.onSubmit, this.onClose, this.onRetry, this.onAction, this.onShare, this.onOpen, this.onReport, this.onLink, this.onReset, this.onPick, this.onClear, this.onScroll, this.onTap, this.onHide, this.onShow, this.onDelete, this.onSave, this.onLoad, this.titleRes, this.messageRes, this.buttonRes, this.iconRes, (Composer) obj, ((Integer) obj2).intValue());
    }
}
