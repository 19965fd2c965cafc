/*
 * Single-method contract for reacting to a back press with a boolean result.
 */
package classifieds.yalla.shared.conductor.ui;

public interface BackPressHandler {

    boolean onBackPressed();
}
