/*
 * Builds PostingTipDialog instances from an untyped argument object by pairing a PostingTipBundle
 * with a presenter, a feed UI data holder and resource storage. The three dependencies are held as
 * providers and resolved only inside newInstanceWithArguments, so each dialog gets whatever the
 * providers return at that moment.
 */
package classifieds.yalla.features.ad.postingv2.tips;

import ad.renderer.FeedUiDataHolder;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Inject;
import javax.inject.Provider;

import controller.ControllerFactory;

public final class PostingTipDialog_ControllerFactoryDelegate implements ControllerFactory {
  private final Provider<PostingTipPresenter> presenterProvider;

  private final Provider<FeedUiDataHolder> feedUiDataHolderProvider;

  private final Provider<ResourceStorage> resStorageProvider;

  @Inject
  public PostingTipDialog_ControllerFactoryDelegate(
      Provider<PostingTipPresenter> presenterProvider,
      Provider<FeedUiDataHolder> feedUiDataHolderProvider,
      Provider<ResourceStorage> resStorageProvider) {
    this.presenterProvider = presenterProvider;
    this.feedUiDataHolderProvider = feedUiDataHolderProvider;
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public PostingTipDialog newInstanceWithArguments(Object arguments) {
    // Only a PostingTipBundle passes; null also fails instanceof and so ends in the exception
    // below.
    if (arguments instanceof PostingTipBundle) {
      PostingTipBundle castArguments = (PostingTipBundle) arguments;
      // Each of the three providers is queried once per dialog built.
      return new PostingTipDialog(castArguments, presenterProvider.get(), feedUiDataHolderProvider.get(), resStorageProvider.get());
    } else {
      // The message embeds the argument's string form, so a null argument reads "but got 'null'
      // instead."
      throw new IllegalArgumentException("Expected " + PostingTipBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
  }
}
