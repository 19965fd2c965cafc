package app.di3;

import android.content.Context;

import androidx.work.WorkManager;

public final class WorkManagerProvider implements qb.c_2<WorkManager> {
  private final qb.f_2<Context> factory;

  public WorkManagerProvider(qb.f_2<Context> factory) {
    this.factory = factory;
  }

  public static WorkManagerProvider create(qb.f_2<Context> factory) {
    return new WorkManagerProvider(factory);
  }

  /**
   * Static entry for a caller already holding a Context.
   */
  public static WorkManager provideWorkManager(Context instance) {
    return (WorkManager) qb.e_2.f(AppModule.INSTANCE.provideWorkManager(instance));
  }

  /**
   * The Context is resolved on every call, so this provider itself never holds one.
   */
  @Override
  public WorkManager get() {
    return provideWorkManager(factory.get());
  }
}
