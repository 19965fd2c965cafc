/*
 * Dagger factory for MessageListFooter: one shared factory sits in a lazily initialized holder
 * class, and every get() returns a new MessageListFooter.
 */
package app.feed;

import dagger.internal.Factory;

public final class ProductProvider implements Factory {

    private static abstract class InstanceHolder {
        static final ProductProvider INSTANCE = new ProductProvider();
    }

    public static ProductProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MessageListFooter createProduct() {
        return new MessageListFooter();
    }

    @Override
    public MessageListFooter get() {
        return createProduct();
    }
}
