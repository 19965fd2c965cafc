package classifieds.yalla.features.cart.checkout;

import classifieds.yalla.features.modals.ModalBlocksMapper;

import qb.c_2;
import qb.f_2;

/**
 * Each get() builds a new CheckoutMapper around whatever modalBlocksMapperProvider yields at that
 * moment. It must be a ModalBlocksMapper or the cast throws.
 */
public final class CheckoutMapperFactory implements c_2 {
  private final f_2 modalBlocksMapperProvider;

  public CheckoutMapperFactory(f_2 modalBlocksMapperProvider) {
    this.modalBlocksMapperProvider = modalBlocksMapperProvider;
  }

  @Override
  public CheckoutMapper get() {
    return newInstance((ModalBlocksMapper) modalBlocksMapperProvider.get());
  }

  public static CheckoutMapperFactory create(
      f_2 modalBlocksMapperProvider) {
    return new CheckoutMapperFactory(modalBlocksMapperProvider);
  }

  public static CheckoutMapper newInstance(ModalBlocksMapper modalBlocksMapper) {
    return new CheckoutMapper(modalBlocksMapper);
  }
}
