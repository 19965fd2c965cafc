package classifieds.yalla.shared.compose.widgets;

import j8.k_2;
import kotlin.jvm.internal.Lambda;
import s8.a_2;

/**
 * Does nothing. It holds no state, so one shared INSTANCE is enough.
 */
final class EmptyViewUIAction1 extends Lambda implements a_2 {
    public static final EmptyViewUIAction1 INSTANCE = new EmptyViewUIAction1();

    EmptyViewUIAction1() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object invoke() {
        perform();
        return k_2.a;
    }
}
