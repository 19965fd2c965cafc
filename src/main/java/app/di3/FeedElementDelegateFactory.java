/*
 * Each get call takes a FeedElementDelegateImpl from the typed provider and passes it to
 * provideFeedElementDelegate. This factory caches nothing, so whether the same delegate comes back
 * each time depends on how that provider is bound.
 */
package app.di3;

import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegate;
import classifieds.yalla.promo_elements_presentation.delegate.FeedElementDelegateImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes FeedElementDelegateImpl as FeedElementDelegate through bindFeedElementDelegate.
 */
public final class FeedElementDelegateFactory implements Factory<FeedElementDelegate> {
  private final Provider<FeedElementDelegateImpl> provider;

  public FeedElementDelegateFactory(Provider<FeedElementDelegateImpl> provider) {
    this.provider = provider;
  }

  @Override
  public FeedElementDelegate get() {
    return provideFeedElementDelegate(provider.get());
  }

  public static FeedElementDelegateFactory create(Provider<FeedElementDelegateImpl> provider) {
    return new FeedElementDelegateFactory(provider);
  }

  public static FeedElementDelegate provideFeedElementDelegate(FeedElementDelegateImpl delegate) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppBindingsModule.INSTANCE.bindFeedElementDelegate(delegate));
  }
}
