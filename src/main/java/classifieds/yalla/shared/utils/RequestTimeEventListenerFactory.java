/*
 * Dagger factory that builds a RequestTimeEventListener from a TrackLongRequestTimeIssueUseCase
 * and an AppCoroutineScope. It resolves both from raw providers on each get and forwards them in
 * order to newInstance.
 */
package classifieds.yalla.shared.utils;

import app.scope.AppCoroutineScope;

import classifieds.yalla.features.tracking.domain.crashlytics.TrackLongRequestTimeIssueUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RequestTimeEventListenerFactory implements Factory {
    private final Provider trackUseCaseProvider;
    /**
     * Supplies the AppCoroutineScope passed as the listener's second argument.
     */
    private final Provider eventTrackerProvider;

    public RequestTimeEventListenerFactory(Provider trackUseCaseProvider,
                                           Provider eventTrackerProvider) {
        this.trackUseCaseProvider = trackUseCaseProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    @Override
    public RequestTimeEventListener get() {
        // The casts throw ClassCastException if either provider returns another type.
        return newInstance((TrackLongRequestTimeIssueUseCase) trackUseCaseProvider.get(),
                (AppCoroutineScope) eventTrackerProvider.get());
    }

    /**
     * Only stores the providers, and nothing is resolved until get is called.
     */
    public static RequestTimeEventListenerFactory create(Provider trackUseCaseProvider,
                                                         Provider eventTrackerProvider) {
        return new RequestTimeEventListenerFactory(trackUseCaseProvider, eventTrackerProvider);
    }

    public static RequestTimeEventListener newInstance(TrackLongRequestTimeIssueUseCase trackUseCase,
                                                       AppCoroutineScope eventScope) {
        return new RequestTimeEventListener(trackUseCase, eventScope);
    }
}
