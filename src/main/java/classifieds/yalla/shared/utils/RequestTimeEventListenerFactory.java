package classifieds.yalla.shared.utils;

import app.scope.AppCoroutineScope;

import classifieds.yalla.features.tracking.domain.crashlytica.TrackLongRequestTimeIssueUseCase;

import qb.c_2;
import qb.f_2;

/**
 * Creates a RequestTimeEventListener per get() call.
 */
public final class RequestTimeEventListenerFactory implements c_2 {
    private final f_2 trackUseCaseProvider;
    private final f_2 eventTrackerProvider;

    public RequestTimeEventListenerFactory(f_2 trackUseCaseProvider,
                                           f_2 eventTrackerProvider) {
        this.trackUseCaseProvider = trackUseCaseProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * eventTrackerProvider supplies the AppCoroutineScope that becomes the listener's eventScope;
     * a provider of another type fails with ClassCastException on this call.
     */
    @Override
    public RequestTimeEventListener get() {
        return newInstance((TrackLongRequestTimeIssueUseCase) trackUseCaseProvider.get(),
                (AppCoroutineScope) eventTrackerProvider.get());
    }

    public static RequestTimeEventListenerFactory create(f_2 trackUseCaseProvider,
                                                         f_2 eventTrackerProvider) {
        return new RequestTimeEventListenerFactory(trackUseCaseProvider, eventTrackerProvider);
    }

    public static RequestTimeEventListener newInstance(TrackLongRequestTimeIssueUseCase trackUseCase,
                                                       AppCoroutineScope eventScope) {
        return new RequestTimeEventListener(trackUseCase, eventScope);
    }
}
