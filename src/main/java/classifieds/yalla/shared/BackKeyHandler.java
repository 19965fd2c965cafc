/*
 * Contract with three calls: attachRouter takes an AppRouter, onKeyEvent returns a boolean for
 * each KeyEvent, and unregister takes nothing.
 */
package classifieds.yalla.shared;

import android.view.KeyEvent;

import classifieds.yalla.shared.navigation.AppRouter;

public interface BackKeyHandler {
    void attachRouter(AppRouter appRouter);

    boolean onKeyEvent(KeyEvent keyEvent);

    void unregister();
}
