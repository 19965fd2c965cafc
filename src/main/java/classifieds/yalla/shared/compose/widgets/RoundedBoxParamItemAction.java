/*
 * A no-argument callback that has no effect: invoke() runs the empty perform() and returns
 * Unit.INSTANCE, and because it holds no fields, INSTANCE can be reused.
 */
package classifieds.yalla.shared.compose.widgets;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class RoundedBoxParamItemAction extends Lambda implements Function0 {
    public static final RoundedBoxParamItemAction INSTANCE = new RoundedBoxParamItemAction();

    RoundedBoxParamItemAction() {
        super(0);
    }

    public final void perform() {
    }

    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }
}
