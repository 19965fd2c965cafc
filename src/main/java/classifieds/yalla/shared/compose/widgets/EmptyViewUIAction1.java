/*
 * A stateless no-argument callback that does nothing: invoke() runs the empty perform() and
 * returns Unit.INSTANCE, so the one INSTANCE can be reused anywhere.
 */
package classifieds.yalla.shared.compose.widgets;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class EmptyViewUIAction1 extends Lambda implements Function0 {
    public static final EmptyViewUIAction1 INSTANCE = new EmptyViewUIAction1();

    EmptyViewUIAction1() {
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
