package classifieds.yalla.shared;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class NoOpConsumer implements Function1 {

    /**
     * Shared singleton. invoke ignores any argument, null included, and returns Unit.INSTANCE.
     */
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public final void consume(Object any) {
    }

    @Override
    public Object invoke(Object obj) {
        consume(obj);
        return Unit.INSTANCE;
    }
}
