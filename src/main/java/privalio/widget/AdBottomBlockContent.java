package privalio.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.h_2;

import classifieds.yalla.privalio.model.AdModel;

import functions.ClickListener;
import kotlin.jvm.functions.Function2;
import functions.ThreeArgAction;

/**
 * Captures every argument of AdCard.adModelCardGroup, so the call can run later as a two-argument
 * block.
 */
public final class AdBottomBlockContent implements SuspendBlock {
    public final h_2 modifier;
    public final AdModel adModel;
    public final boolean isPromoted;
    public final int maxLines;
    public final boolean isExpanded;
    public final ClickListener onClick;
    public final boolean isVisible;
    public final SuspendBlock header;
    public final SuspendBlock body;
    public final SuspendBlock footer;
    public final SuspendBlock actions;
    public final ThreeArgAction slotProvider;
    public final SuspendBlock leadingSlot;
    public final SuspendBlock trailingSlot;
    public final int startIndex;
    public final int endIndex;
    public final int limit;

    public AdBottomBlockContent(h_2 modifier, AdModel adModel, boolean isPromoted, int maxLines, boolean isExpanded, ClickListener onClick, boolean isVisible, SuspendBlock header, SuspendBlock body, SuspendBlock footer, SuspendBlock actions, ThreeArgAction slotProvider, SuspendBlock leadingSlot, SuspendBlock trailingSlot, int startIndex, int endIndex, int limit) {
        this.modifier = modifier;
        this.adModel = adModel;
        this.isPromoted = isPromoted;
        this.maxLines = maxLines;
        this.isExpanded = isExpanded;
        this.onClick = onClick;
        this.isVisible = isVisible;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
        this.slotProvider = slotProvider;
        this.leadingSlot = leadingSlot;
        this.trailingSlot = trailingSlot;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are passed in the same order as the parameters of adModelCardGroup. obj must be a
        // Composer and obj2 an Integer, or the casts throw ClassCastException.
        return AdCard.adModelCardGroup(this.modifier, this.adModel, this.isPromoted, this.maxLines, this.isExpanded, this.onClick, this.isVisible, this.header, this.body, this.footer, this.actions, this.slotProvider, this.leadingSlot, this.trailingSlot, this.startIndex, this.endIndex, this.limit, (Composer) obj, (Integer) obj2);
    }
}
