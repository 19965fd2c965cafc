/*
 * Captures nineteen drawing values for a one-argument callback: four paddings, three long colors,
 * an icon Painter with its CellInfo, tint, size and spacing, and a text with its size, line
 * height, k1_2 weight, letter spacing, TextStyle and Typeface. When called with a g_2 value, it
 * forwards every captured value plus that argument to FeedSearchSubscriptionButtonKt.drawButton
 * and returns drawButton's result. Nothing is computed here, and all fields are final, so each
 * call draws from the same captured inputs.
 */
package classifieds.yalla.feed_presentation.ui.widget;

import E.g_2;

import cells.CellInfo;

import android.graphics.Typeface;

import androidx.compose.runtime.k1_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function1;

public final class FeedPriceTextLambda implements Function1 {

    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    /**
     * Colors are held as raw long values and are passed unchanged. backgroundColor, textColor,
     * iconTint and subtitleColor all share this type.
     */
    public final long backgroundColor;
    public final long textColor;
    public final Painter icon;
    /**
     * Typed CellInfo despite its name; this class only stores it and forwards it in the eighth
     * argument position.
     */
    public final CellInfo colorFilter;
    public final long iconTint;
    public final float iconSize;
    public final float iconSpacing;
    public final long subtitleColor;
    public final String text;
    public final float fontSize;
    public final float lineHeight;
    public final k1_2 fontWeight;
    public final float letterSpacing;
    public final TextStyle textStyle;
    public final Typeface typeface;

    public FeedPriceTextLambda(float paddingStart, float paddingTop, float paddingEnd, float paddingBottom,
                               long backgroundColor, long textColor, Painter icon,
                               CellInfo colorFilter, long iconTint, float iconSize,
                               float iconSpacing, long subtitleColor, String text, float fontSize,
                               float lineHeight, k1_2 fontWeight, float letterSpacing,
                               TextStyle textStyle, Typeface typeface) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.icon = icon;
        this.colorFilter = colorFilter;
        this.iconTint = iconTint;
        this.iconSize = iconSize;
        this.iconSpacing = iconSpacing;
        this.subtitleColor = subtitleColor;
        this.text = text;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.textStyle = textStyle;
        this.typeface = typeface;
    }

    @Override
    public final Object invoke(Object p1) {
        // p1 must be a g_2 or null, or the cast throws ClassCastException. Long runs of same-typed
        // arguments, such as the four paddings or the float sizes, mean a swapped pair would still
        // compile but draw with the wrong measurements, so this order must follow drawButton's
        // parameter list exactly.
        return FeedSearchSubscriptionButtonKt.drawButton(
                this.paddingStart, this.paddingTop, this.paddingEnd, this.paddingBottom,
                this.backgroundColor, this.textColor, this.icon, this.colorFilter, this.iconTint,
                this.iconSize, this.iconSpacing, this.subtitleColor, this.text, this.fontSize,
                this.lineHeight, this.fontWeight, this.letterSpacing, this.textStyle, this.typeface,
                (g_2) p1);
    }
}
