/*
 * Declares three no-argument lifecycle callbacks: onStart, onStop and onDestroy.
 */
package classifieds.yalla.features.profile;

public interface ProfileLifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
