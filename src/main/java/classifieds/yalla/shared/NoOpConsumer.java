package classifieds.yalla.shared;

import ac.m_2;

import kc.l_2;

public final class NoOpConsumer implements l_2 {

    /**
     * Shared singleton. invoke ignores any argument, null included, and returns m_2.a.
     */
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public final void consume(Object any) {
    }

    @Override
    public Object invoke(Object obj) {
        consume(obj);
        return m_2.a;
    }
}
