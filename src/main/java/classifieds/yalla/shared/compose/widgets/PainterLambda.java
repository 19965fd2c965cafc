/*
 * Stores the arguments of one AppBarsKt.appBarEntry call and repeats the call each time invoke
 * receives a Composer and an Integer. The constructor copies 16 values into final fields. invoke
 * forwards them in the same order, followed by its two arguments. Because nothing is reassigned,
 * every invocation passes identical captured values.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PainterLambda implements Function2 {
    public final Modifier modifier;
    public final PaddingValues padding;
    public final boolean flag;
    public final Painter painter;
    public final ColorFilter filter;
    public final Function0 onClick;
    public final String text;
    public final boolean flag2;
    /**
     * color and color2 are raw longs and pass through without conversion.
     */
    public final long color;
    public final long color2;
    public final float size;
    public final Function3 content;
    public final boolean flag3;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Keep this order aligned with appBarEntry. The three booleans, the two longs and the three
     * ints are each swappable without a compile error.
     */
    public PainterLambda(Modifier modifier, PaddingValues padding, boolean flag, Painter painter, ColorFilter filter, Function0 onClick, String text, boolean flag2, long color, long color2, float size, Function3 content, boolean flag3, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.padding = padding;
        this.flag = flag;
        this.painter = painter;
        this.filter = filter;
        this.onClick = onClick;
        this.text = text;
        this.flag2 = flag2;
        this.color = color;
        this.color2 = color2;
        this.size = size;
        this.content = content;
        this.flag3 = flag3;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * A first argument other than a Composer throws ClassCastException. appBarEntry's return value
     * is handed back as is.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return AppBarsKt.appBarEntry(this.modifier, this.padding, this.flag, this.painter, this.filter, this.onClick, this.text, this.flag2, this.color, this.color2, this.size, this.content, this.flag3, this.changed, this.changed1, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
