/*
 * Declares logging a named event and creating a cancellable RxJava request from a ScreenNavigator.
 */
package app.user.query;

import io.reactivex.disposables.Disposable;

import app.navigation.ScreenNavigator;

public interface FeatureCallback {
    void logEvent(String event);

    Disposable createRequest(ScreenNavigator screenNavigator);
}
