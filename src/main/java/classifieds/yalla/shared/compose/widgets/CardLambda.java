/*
 * Stores the complete argument list of one ButtonsKt.card call so that the call can be repeated
 * later through a plain two-argument function. The constructor copies its 25 arguments into final
 * fields, in the order card takes them. invoke adds the two remaining arguments, a Composer and an
 * Integer, and forwards all of them. No field changes after construction, so every invoke makes
 * the same card call, and only the Composer and Integer passed in can differ.
 */
package classifieds.yalla.shared.compose.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.o0_2;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Implements the raw Function2 interface, so both invoke parameters arrive as Object and regain
 * their types only through the casts inside invoke.
 */
public final class CardLambda implements Function2 {
    public final Modifier modifier;
    public final boolean flag;
    /**
     * color and color2 are kept as raw longs and handed to card unchanged, with no conversion or
     * validation here.
     */
    public final long color;
    public final long color2;
    public final float size;
    public final float size2;
    public final o0_2 graphic;
    public final boolean flag2;
    public final boolean flag3;
    public final Function0 onClick;
    public final boolean flag4;
    public final String text;
    public final boolean flag5;
    public final Painter painter;
    public final Function3 content;
    public final Function0 onClick2;
    public final String text2;
    public final Painter painter2;
    public final boolean flag6;
    public final boolean flag7;
    public final Function3 content2;
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Keep this order identical to card's parameters, because many neighbours share a type: two
     * longs, two floats, seven booleans, two Function0, two Painters, two Function3 and four ints.
     * A swap among any of these still compiles but changes the call.
     */
    public CardLambda(Modifier modifier, boolean flag, long color, long color2, float size, float size2, o0_2 graphic, boolean flag2, boolean flag3, Function0 onClick, boolean flag4, String text, boolean flag5, Painter painter, Function3 content, Function0 onClick2, String text2, Painter painter2, boolean flag6, boolean flag7, Function3 content2, int changed, int changed1, int changed2, int defaults) {
        this.modifier = modifier;
        this.flag = flag;
        this.color = color;
        this.color2 = color2;
        this.size = size;
        this.size2 = size2;
        this.graphic = graphic;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.onClick = onClick;
        this.flag4 = flag4;
        this.text = text;
        this.flag5 = flag5;
        this.painter = painter;
        this.content = content;
        this.onClick2 = onClick2;
        this.text2 = text2;
        this.painter2 = painter2;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.content2 = content2;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    /**
     * If the first argument is not a Composer, or a non-null second argument is not an Integer,
     * the cast throws ClassCastException before card runs. card's result is returned unchanged as
     * the Object result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ButtonsKt.card(this.modifier, this.flag, this.color, this.color2, this.size, this.size2, this.graphic, this.flag2, this.flag3, this.onClick, this.flag4, this.text, this.flag5, this.painter, this.content, this.onClick2, this.text2, this.painter2, this.flag6, this.flag7, this.content2, this.changed, this.changed1, this.changed2, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
