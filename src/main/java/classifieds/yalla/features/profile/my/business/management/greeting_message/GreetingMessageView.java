/*
 * Declares no methods beyond what it inherits from ViewMarker.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface GreetingMessageView extends ViewMarker {
}
