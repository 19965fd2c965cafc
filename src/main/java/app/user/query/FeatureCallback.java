package app.user.query;

import reactive.Disposable;

import app.navigation.ScreenNavigator;

public interface FeatureCallback {
    void logEvent(String event);

    /**
     * Returns a Disposable so the caller can stop the request.
     */
    Disposable createRequest(ScreenNavigator screenNavigator);
}
