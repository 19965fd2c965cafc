/*
 * Supplies a WorkManager by passing a Context from its provider to AppModule.provideWorkManager.
 */
package app.di3;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkManagerProvider implements dagger.internal.Factory<WorkManager> {
  private final dagger.internal.Provider<Context> factory;

  public WorkManagerProvider(dagger.internal.Provider<Context> factory) {
    this.factory = factory;
  }

  public static WorkManagerProvider create(dagger.internal.Provider<Context> factory) {
    return new WorkManagerProvider(factory);
  }

  /**
   * Static, so a WorkManager can be obtained from any Context in hand; a null module result
   * throws.
   */
  public static WorkManager provideWorkManager(Context instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWorkManager(instance));
  }

  @Override
  public WorkManager get() {
    // Fetches the Context on every call.
    return provideWorkManager(factory.get());
  }
}
