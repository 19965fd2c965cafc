/*
 * Supplies CheckoutMapper instances. get() takes a ModalBlocksMapper from the provider and passes
 * it to newInstance, so each call yields a new mapper.
 */
package classifieds.yalla.features.cart.checkout;

import classifieds.yalla.features.modals.ModalBlocksMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CheckoutMapperFactory implements Factory {
  private final Provider modalBlocksMapperProvider;

  public CheckoutMapperFactory(Provider modalBlocksMapperProvider) {
    this.modalBlocksMapperProvider = modalBlocksMapperProvider;
  }

  @Override
  public CheckoutMapper get() {
    // The cast is unchecked, so a provider bound to another type fails here with a
    // ClassCastException.
    return newInstance((ModalBlocksMapper) modalBlocksMapperProvider.get());
  }

  public static CheckoutMapperFactory create(
      Provider modalBlocksMapperProvider) {
    return new CheckoutMapperFactory(modalBlocksMapperProvider);
  }

  /**
   * Builds a mapper from a ready ModalBlocksMapper and does not use the provider.
   */
  public static CheckoutMapper newInstance(ModalBlocksMapper modalBlocksMapper) {
    return new CheckoutMapper(modalBlocksMapper);
  }
}
