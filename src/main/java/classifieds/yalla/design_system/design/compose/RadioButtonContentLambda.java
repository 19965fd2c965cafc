/*
 * Two-argument function object that stores twenty values when it is built. When invoked with a
 * composer and a changed value, it forwards all twenty, in constructor order, to
 * AppScaffoldKt.Scaffold and returns what that call returns.
 */
package classifieds.yalla.design_system.design.compose;

import androidx.compose.material.RadioButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RadioButtonContentLambda implements Function2 {
    public final Function3 content;
    public final Modifier modifier;
    public final RadioButtonColors colors;
    public final Function2 icon;
    public final Function2 text;
    public final int size;
    public final Function2 label;
    public final int flags1;
    public final Function3 selected;
    public final int flags2;
    public final Shape shape;
    public final float elevation;
    public final boolean enabled;
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final int flags3;
    public final Function3 tint;
    public final long color5;

    /**
     * The parameter order differs from the field order. invoke forwards in this constructor order,
     * so adding or moving a value means updating the constructor, the fields and the call in
     * invoke together.
     */
    public RadioButtonContentLambda(Modifier modifier, RadioButtonColors colors, Function2 icon, Function2 text, Function3 content, Function2 label, int size, boolean enabled, Function3 selected, Shape shape, float elevation, long color1, long color2, long color3, long color4, long color5, Function3 tint, int flags1, int flags2, int flags3) {
        this.modifier = modifier;
        this.colors = colors;
        this.icon = icon;
        this.text = text;
        this.content = content;
        this.label = label;
        this.size = size;
        this.enabled = enabled;
        this.selected = selected;
        this.shape = shape;
        this.elevation = elevation;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.tint = tint;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer and changedArg an Integer. Any other type makes the cast
        // throw ClassCastException.
        return AppScaffoldKt.Scaffold(this.modifier, this.colors, this.icon, this.text, this.content, this.label, this.size, this.enabled, this.selected, this.shape, this.elevation, this.color1, this.color2, this.color3, this.color4, this.color5, this.tint, this.flags1, this.flags2, this.flags3, (Composer) composerArg,
                (Integer) changedArg);
    }
}
