/*
 * Function2 that holds a fixed set of widget arguments. When called with a Composer and an
 * Integer, it forwards all of them plus those two to CallBackUi.callBackUi and returns whatever
 * that returns. The fields are public, final and set once in the constructor, so each invocation
 * replays identical values, and a different value needs a new instance.
 */
package classifieds.yalla.features.payment.ppv.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.Modifier;

import classifieds.yalla.features.phone.CountryPhoneCode;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Captured arguments of the loyalty widget composable, replayed into it on each invocation.
 */
public final class LoyaltyWidgetState implements Function2 {
    public final Modifier modifier;
    public final Modifier titleModifier;
    public final Modifier contentModifier;
    /**
     * Colors are kept as raw long values here, as are titleColor and subtitleColor, and are passed
     * through without conversion.
     */
    public final long backgroundColor;
    public final Function0 onClick;
    public final String title;
    public final String subtitle;
    public final androidx.compose.ui.text.font.FontWeight fontFamily;
    public final long titleColor;
    public final long subtitleColor;
    public final String primaryText;
    public final String secondaryText;
    public final CountryPhoneCode phoneCode;
    public final String hint;
    public final boolean enabled;
    /**
     * This is boxed, so it may be null. It is passed on as is, alongside showBadge and
     * onBadgeClick.
     */
    public final Integer badgeCount;
    public final Function1 onBadgeClick;
    public final boolean showBadge;
    public final boolean showDivider;
    public final Painter icon;
    public final String contentDescription;
    public final Function0 onAction;
    public final boolean loading;
    public final Function1 onDismiss;
    /**
     * index, total, style and spacing are plain ints forwarded unchanged, with no range checks in
     * this class.
     */
    public final int index;
    public final int total;
    public final int style;
    public final int spacing;

    /**
     * Parameter order mirrors the callBackUi argument order before the Composer and Integer.
     * Adding a widget argument therefore means extending the field list, this constructor and the
     * invoke call together.
     */
    public LoyaltyWidgetState(Modifier modifier, Modifier titleModifier, Modifier contentModifier, long backgroundColor, Function0 onClick,
                              String title, String subtitle, androidx.compose.ui.text.font.FontWeight fontFamily, long titleColor, long subtitleColor,
                              String primaryText, String secondaryText, CountryPhoneCode phoneCode, String hint, boolean enabled, Integer badgeCount,
                              Function1 onBadgeClick, boolean showBadge, boolean showDivider, Painter icon, String contentDescription,
                              Function0 onAction, boolean loading, Function1 onDismiss, int index, int total, int style, int spacing) {
        this.modifier = modifier;
        this.titleModifier = titleModifier;
        this.contentModifier = contentModifier;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.fontFamily = fontFamily;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.phoneCode = phoneCode;
        this.hint = hint;
        this.enabled = enabled;
        this.badgeCount = badgeCount;
        this.onBadgeClick = onBadgeClick;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.onAction = onAction;
        this.loading = loading;
        this.onDismiss = onDismiss;
        this.index = index;
        this.total = total;
        this.style = style;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // o must be a Composer and o2 an Integer, or the casts throw ClassCastException. Because
        // o2 is cast to Integer rather than Number, any other numeric box fails.
        return CallBackUi.callBackUi(this.modifier, this.titleModifier, this.contentModifier, this.backgroundColor, this.onClick,
                this.title, this.subtitle, this.fontFamily, this.titleColor, this.subtitleColor,
                this.primaryText, this.secondaryText, this.phoneCode, this.hint, this.enabled, this.badgeCount,
                this.onBadgeClick, this.showBadge, this.showDivider, this.icon, this.contentDescription,
                this.onAction, this.loading, this.onDismiss, this.index, this.total, this.style,
                this.spacing, (Composer) o, (Integer) o2);
    }
}
