/*
 * Holds the nineteen arguments of one progressButton call and forwards them, together with a
 * Composer and an int, each time it is invoked.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

public final class ProgressButtonContent implements Function2 {

    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean enabled;
    public final String text;
    public final boolean selected;
    /**
     * Colors are kept as raw long values, the form in which Compose packs a color.
     */
    public final long contentColor;
    public final long borderColor;
    public final float elevation;
    public final float cornerRadius;
    /**
     * colorFilter, icon and the two text styles are references passed on as given; nothing here
     * checks them for null.
     */
    public final ColorFilter colorFilter;
    public final Painter icon;
    public final boolean showIcon;
    public final boolean showBadge;
    public final boolean loading;
    public final androidx.compose.ui.text.N_2 textStyle;
    public final androidx.compose.ui.text.N_2 selectedTextStyle;
    public final int iconSize;
    public final int paddingStart;
    public final int spacing;

    /**
     * No validation or defaulting happens here; each value is stored as given and reaches
     * progressButton unchanged.
     */
    public ProgressButtonContent(androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 onClick, boolean enabled, String text,
                                 boolean selected, long contentColor, long borderColor, float elevation,
                                 float cornerRadius, ColorFilter colorFilter, Painter icon, boolean showIcon,
                                 boolean showBadge, boolean loading, androidx.compose.ui.text.N_2 textStyle,
                                 androidx.compose.ui.text.N_2 selectedTextStyle, int iconSize, int paddingStart,
                                 int spacing) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.text = text;
        this.selected = selected;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.elevation = elevation;
        this.cornerRadius = cornerRadius;
        this.colorFilter = colorFilter;
        this.icon = icon;
        this.showIcon = showIcon;
        this.showBadge = showBadge;
        this.loading = loading;
        this.textStyle = textStyle;
        this.selectedTextStyle = selectedTextStyle;
        this.iconSize = iconSize;
        this.paddingStart = paddingStart;
        this.spacing = spacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, or the casts and unboxing throw.
        // Neighbouring booleans (selected, showIcon, showBadge, loading) and ints share types, so
        // a reordered argument here would compile yet feed the wrong parameter.
        return ButtonsKt.progressButton(this.modifier, this.onClick, this.enabled, this.text, this.selected,
                this.contentColor, this.borderColor, this.elevation,
                this.cornerRadius, this.colorFilter, this.icon, this.showIcon, this.showBadge, this.loading,
                this.textStyle, this.selectedTextStyle, this.iconSize, this.paddingStart, this.spacing,
                (Composer) obj, ((Integer) obj2).intValue());
    }
}
