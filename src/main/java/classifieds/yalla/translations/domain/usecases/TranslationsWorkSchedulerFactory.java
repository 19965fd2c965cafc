/*
 * Dagger factory that builds a TranslationUpdateScheduler around the WorkManager its single
 * provider yields, creating a new scheduler on every get call.
 */
package classifieds.yalla.translations.domain.usecases;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TranslationsWorkSchedulerFactory implements Factory {
    private final Provider workManagerProvider;

    public TranslationsWorkSchedulerFactory(Provider workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    public static TranslationsWorkSchedulerFactory create(Provider workManagerProvider) {
        return new TranslationsWorkSchedulerFactory(workManagerProvider);
    }

    /**
     * Lets callers that already hold a WorkManager build the scheduler without a Provider, and get
     * delegates here.
     */
    public static TranslationUpdateScheduler newInstance(WorkManager workManager) {
        return new TranslationUpdateScheduler(workManager);
    }

    @Override
    public TranslationUpdateScheduler get() {
        return newInstance((WorkManager) this.workManagerProvider.get());
    }
}
