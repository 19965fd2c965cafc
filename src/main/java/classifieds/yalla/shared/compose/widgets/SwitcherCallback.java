/*
 * A stateless one-argument callback that ignores its value: the generic invoke unboxes a Boolean,
 * calls the empty invoke(boolean) and returns Unit.INSTANCE, and any other argument type throws
 * ClassCastException.
 */
package classifieds.yalla.shared.compose.widgets;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class SwitcherCallback extends Lambda implements Function1 {
    public static final SwitcherCallback INSTANCE = new SwitcherCallback();

    SwitcherCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
    }
}
