/*
 * Dagger factory that wraps a ForceUpdateDialogDisposer from the provider as a
 * ForceUpdateDialogDisposerProvider using AppBindingsModule.INSTANCE.bindForceUpdateDisposer.
 */
package app.di3;

import classifieds.yalla.features.forceupdate.utils.ForceUpdateDialogDisposer;
import app.location2.ForceUpdateDialogDisposerProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ForceUpdateDisposerFactory implements Factory {
  private final Provider provider;

  public ForceUpdateDisposerFactory(Provider provider) {
    this.provider = provider;
  }

  public static ForceUpdateDisposerFactory create(Provider provider) {
    return new ForceUpdateDisposerFactory(provider);
  }

  /**
   * Preconditions.checkNotNull makes a null return from the module fail at once with
   * NullPointerException instead of reaching the injection site.
   */
  public static ForceUpdateDialogDisposerProvider provideForceUpdateDisposer(ForceUpdateDialogDisposer instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindForceUpdateDisposer(instance));
  }

  /**
   * Asks the provider afresh on each call.
   */
  public ForceUpdateDialogDisposerProvider get() {
    return provideForceUpdateDisposer((ForceUpdateDialogDisposer) this.provider.get());
  }
}
