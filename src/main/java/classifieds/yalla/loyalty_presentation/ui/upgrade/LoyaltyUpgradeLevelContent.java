/*
 * Captures every argument of one LoyaltyUpgradeLevelController.gradientBlockEntry call, so the
 * call can be made later as a two-argument function. Each invoke passes the stored controller,
 * state, level fields, style, three callbacks and three flag ints unchanged. It adds only the
 * composer and changed value it receives, and returns whatever that call returns.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import styles.LoyaltyLevelStyle;

public final class LoyaltyUpgradeLevelContent implements Function2 {
    /**
     * Receiver passed as the first argument of the static gradientBlockEntry call.
     */
    public final LoyaltyUpgradeLevelController controller;

    public final LoyaltyUpgradeLevelUIState state;

    public final String levelId;

    public final boolean isHighlighted;

    public final boolean isCurrent;

    public final boolean isLocked;

    public final String subtitle;

    public final boolean isExpanded;

    public final String actionLabel;

    public final LoyaltyLevelStyle style;

    public final Function0 onClick;

    public final Function0 onDismiss;

    public final Function0 onAction;

    /**
     * The three changedFlags values are final and are forwarded exactly as given on every invoke.
     */
    public final int changedFlags;

    public final int changedFlags1;

    public final int changedFlags2;

    /**
     * Stores references only and checks nothing, so null values reach gradientBlockEntry as they
     * are.
     */
    public LoyaltyUpgradeLevelContent(
            LoyaltyUpgradeLevelController controller,
            LoyaltyUpgradeLevelUIState state,
            String levelId,
            boolean isHighlighted,
            boolean isCurrent,
            boolean isLocked,
            String subtitle,
            boolean isExpanded,
            String actionLabel,
            LoyaltyLevelStyle style,
            Function0 onClick,
            Function0 onDismiss,
            Function0 onAction,
            int changedFlags,
            int changedFlags1,
            int changedFlags2
    ) {
        this.controller = controller;
        this.state = state;
        this.levelId = levelId;
        this.isHighlighted = isHighlighted;
        this.isCurrent = isCurrent;
        this.isLocked = isLocked;
        this.subtitle = subtitle;
        this.isExpanded = isExpanded;
        this.actionLabel = actionLabel;
        this.style = style;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is cast to Integer, not Number, so a Long or any other Number type throws
        // ClassCastException; composer must be a Composer.
        return LoyaltyUpgradeLevelController.gradientBlockEntry(
                controller,
                state,
                levelId,
                isHighlighted,
                isCurrent,
                isLocked,
                subtitle,
                isExpanded,
                actionLabel,
                style,
                onClick,
                onDismiss,
                onAction,
                changedFlags,
                changedFlags1,
                changedFlags2,
                (Composer) composer,
                (Integer) changed
        );
    }
}
