/*
 * Dagger factory for LoyaltyInfoItemsUseCase. On every call, get pulls a LocalizedResources from
 * the stored provider and wraps it in a new use case. The provider must supply a
 * LocalizedResources, because its result is cast to that type.
 */
package classifieds.yalla.loyalty.domain.use_case;

import classifieds.yalla.shared.data.storage.LocalizedResources;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyInfoItemsUseCaseFactory implements Factory {
  private final Provider provider;

  public LoyaltyInfoItemsUseCaseFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyInfoItemsUseCaseFactory create(Provider provider) {
    return new LoyaltyInfoItemsUseCaseFactory(provider);
  }

  public static LoyaltyInfoItemsUseCase newInstance(LocalizedResources resStorage) {
    return new LoyaltyInfoItemsUseCase(resStorage);
  }

  @Override
  public LoyaltyInfoItemsUseCase get() {
    return newInstance((LocalizedResources) provider.get());
  }
}
