/*
 * Declares two argument-free callbacks, onRefresh and onRetry, returning nothing.
 */
package classifieds.yalla.profile_presentation.ui.profile;

public interface ProfileCallbacks {
    void onRefresh();

    void onRetry();
}
