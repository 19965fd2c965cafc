package classifieds.yalla.shared.compose.widgets;

import j8.k_2;
import kotlin.jvm.internal.Lambda;
import s8.l_2;

/**
 * Ignores the checked value. It holds no state, so INSTANCE is shared.
 */
final class SwitcherCallback extends Lambda implements l_2 {
    public static final SwitcherCallback INSTANCE = new SwitcherCallback();

    SwitcherCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object checked) {
        // A null argument throws NullPointerException when unboxed, before the empty body runs.
        invoke(((Boolean) checked).booleanValue());
        return k_2.a;
    }

    public final void invoke(boolean checked) {
    }
}
