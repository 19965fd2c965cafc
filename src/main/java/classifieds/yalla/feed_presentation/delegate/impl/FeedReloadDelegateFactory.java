/*
 * Builds FeedReloadDelegateImpl around a single EventBus. Each time it runs, get() resolves the
 * EventBus provider and wraps the result in a new delegate, so delegates share an EventBus only if
 * its binding returns the same one.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.event_bus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedReloadDelegateFactory implements Factory<FeedReloadDelegateImpl> {
  private final Provider<EventBus> eventBusProvider;

  public FeedReloadDelegateFactory(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedReloadDelegateFactory create(Provider<EventBus> eventBusProvider) {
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
