/*
 * Stores one set of ad card arguments, and on each call with a Composer and an Integer passes them
 * all to AdCard.adModelCardGroup. The object is built once through the constructor and can then be
 * invoked repeatedly. Since every field is final, each invocation reuses the same captured values,
 * and only the two call arguments vary.
 */
package ads_presentation.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import classifieds.yalla.ads_presentation.model.AdModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import functions.ThreeArgAction;

/**
 * Captures every argument of AdCard.adModelCardGroup, so the call can run later as a two-argument
 * block.
 */
public final class AdBottomBlockContent implements Function2 {
    /**
     * The fields are public and final, so other code can read the captured values but cannot
     * replace them after construction.
     */
    public final Modifier modifier;
    public final AdModel adModel;
    public final boolean isPromoted;
    public final int maxLines;
    public final boolean isExpanded;
    public final Function1 onClick;
    public final boolean isVisible;
    public final Function2 header;
    public final Function2 body;
    public final Function2 footer;
    public final Function2 actions;
    public final ThreeArgAction slotProvider;
    public final Function2 leadingSlot;
    public final Function2 trailingSlot;
    public final int startIndex;
    public final int endIndex;
    public final int limit;

    /**
     * No argument is checked, so a null model, modifier or slot is stored as given and reaches
     * adModelCardGroup unchanged.
     */
    public AdBottomBlockContent(Modifier modifier, AdModel adModel, boolean isPromoted, int maxLines, boolean isExpanded, Function1 onClick, boolean isVisible, Function2 header, Function2 body, Function2 footer, Function2 actions, ThreeArgAction slotProvider, Function2 leadingSlot, Function2 trailingSlot, int startIndex, int endIndex, int limit) {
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

    /**
     * The result is whatever adModelCardGroup returns. The second argument must arrive boxed as an
     * Integer, because a Long or other Number fails the cast.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are passed in the same order as the parameters of adModelCardGroup. obj must be a
        // Composer and obj2 an Integer, or the casts throw ClassCastException.
        return AdCard.adModelCardGroup(this.modifier, this.adModel, this.isPromoted, this.maxLines, this.isExpanded, this.onClick, this.isVisible, this.header, this.body, this.footer, this.actions, this.slotProvider, this.leadingSlot, this.trailingSlot, this.startIndex, this.endIndex, this.limit, (Composer) obj, (Integer) obj2);
    }
}
