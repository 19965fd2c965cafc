/*
 * Dagger factory for FirebaseEvents. It keeps a provider of the Android Context, and each get
 * reads that Context and passes it to newInstance, which builds a new FirebaseEvents.
 */
package classifieds.yalla.features.tracking.analytics;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseEventsFactory implements Factory<FirebaseEvents> {
  private final Provider<Context> contextProvider;

  public FirebaseEventsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseEvents get() {
    // The Context is read from the provider at this call, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static FirebaseEventsFactory create(Provider<Context> contextProvider) {
    return new FirebaseEventsFactory(contextProvider);
  }

  public static FirebaseEvents newInstance(Context context) {
    return new FirebaseEvents(context);
  }
}
