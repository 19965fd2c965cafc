/*
 * View contract for hiding progress and showing an informational message.
 */
package classifieds.yalla.shared.conductor;

public interface ConductorView extends ViewMarker {

    void hideProgress();
    void showInfoMessage(String message);
}
