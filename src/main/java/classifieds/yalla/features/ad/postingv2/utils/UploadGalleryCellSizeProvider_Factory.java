/*
 * Dagger factory for UploadGalleryCellSizeProvider, which has no injected dependencies; create
 * hands out one shared factory, while get builds a fresh provider on each call.
 */
package classifieds.yalla.features.ad.postingv2.utils;

import dagger.internal.Factory;

public final class UploadGalleryCellSizeProvider_Factory implements Factory {
  @Override
  public UploadGalleryCellSizeProvider get() {
    return newInstance();
  }

  /**
   * Initialized on first access to the holder class, so the shared instance is created lazily.
   */
  private static final class InstanceHolder {
    static final UploadGalleryCellSizeProvider_Factory INSTANCE = new UploadGalleryCellSizeProvider_Factory();
  }

  public static UploadGalleryCellSizeProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadGalleryCellSizeProvider newInstance() {
    return new UploadGalleryCellSizeProvider();
  }
}
