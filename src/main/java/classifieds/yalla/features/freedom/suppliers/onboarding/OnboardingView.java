/*
 * Adds no members of its own; it only extends ViewMarker.
 */
package classifieds.yalla.features.freedom.suppliers.onboarding;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface OnboardingView extends ViewMarker {
}
