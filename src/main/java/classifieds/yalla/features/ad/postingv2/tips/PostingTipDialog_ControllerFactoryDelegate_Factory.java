/*
 * Dagger Factory that supplies PostingTipDialog_ControllerFactoryDelegate objects. create and the
 * constructor store three providers, and get passes those providers themselves, not their values,
 * to newInstance. No presenter, feed data holder or resource storage is resolved here; that waits
 * until the delegate builds a dialog.
 */
package classifieds.yalla.features.ad.postingv2.tips;

import dagger.internal.Factory;

import ad.renderer.FeedUiDataHolder;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class PostingTipDialog_ControllerFactoryDelegate_Factory implements Factory {
  private final Provider<PostingTipPresenter> presenterProvider;

  private final Provider<FeedUiDataHolder> feedUiDataHolderProvider;

  private final Provider<ResourceStorage> resStorageProvider;

  public PostingTipDialog_ControllerFactoryDelegate_Factory(
      Provider<PostingTipPresenter> presenterProvider,
      Provider<FeedUiDataHolder> feedUiDataHolderProvider,
      Provider<ResourceStorage> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.feedUiDataHolderProvider = feedUiDataHolderProvider;
    this.resStorageProvider = resStorageProvider;
  }

  public static PostingTipDialog_ControllerFactoryDelegate_Factory create(
      Provider<PostingTipPresenter> presenterProvider,
      Provider<FeedUiDataHolder> feedUiDataHolderProvider,
      Provider<ResourceStorage> resStorageProvider) {
    return new PostingTipDialog_ControllerFactoryDelegate_Factory(presenterProvider, feedUiDataHolderProvider, resStorageProvider);
  }

  /**
   * Callers holding their own providers can build a delegate here without a Factory instance.
   */
  public static PostingTipDialog_ControllerFactoryDelegate newInstance(
      Provider<PostingTipPresenter> presenterProvider,
      Provider<FeedUiDataHolder> feedUiDataHolderProvider,
      Provider<ResourceStorage> resStorageProvider) {
    return new PostingTipDialog_ControllerFactoryDelegate(presenterProvider, feedUiDataHolderProvider, resStorageProvider);
  }

  @Override
  public PostingTipDialog_ControllerFactoryDelegate get() {
    return newInstance(presenterProvider, feedUiDataHolderProvider, resStorageProvider);
  }
}
