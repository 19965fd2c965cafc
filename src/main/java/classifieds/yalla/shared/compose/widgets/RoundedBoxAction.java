package classifieds.yalla.shared.compose.widgets;

import j8.k_2;
import kotlin.jvm.internal.Lambda;
import s8.a_2;

final class RoundedBoxAction extends Lambda implements a_2 {
    public static final RoundedBoxAction INSTANCE = new RoundedBoxAction();

    RoundedBoxAction() {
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
