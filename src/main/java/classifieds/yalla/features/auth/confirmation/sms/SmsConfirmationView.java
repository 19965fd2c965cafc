/*
 * Declares no methods of its own and only extends ViewMarker.
 */
package classifieds.yalla.features.auth.confirmation.sms;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface SmsConfirmationView extends ViewMarker {
}
