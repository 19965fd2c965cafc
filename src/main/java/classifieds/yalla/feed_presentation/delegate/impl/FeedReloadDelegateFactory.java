package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.event_bus.EventBus;

import inject.Factory;
import inject.Provider2;

/**
 * Each get() builds a new reload delegate around whatever EventBus the provider returns at that
 * moment. This factory holds no instance itself.
 */
public final class FeedReloadDelegateFactory implements Factory<FeedReloadDelegateImpl> {
  private final Provider2<EventBus> eventBusProvider;

  public FeedReloadDelegateFactory(Provider2<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedReloadDelegateFactory create(Provider2<EventBus> eventBusProvider) {
    return new FeedReloadDelegateFactory(eventBusProvider);
  }

  public static FeedReloadDelegateImpl newInstance(EventBus eventBus) {
    return new FeedReloadDelegateImpl(eventBus);
  }

  @Override
  public FeedReloadDelegateImpl get() {
    return newInstance(eventBusProvider.get());
  }
}
