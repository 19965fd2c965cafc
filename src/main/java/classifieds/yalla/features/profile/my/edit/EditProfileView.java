/*
 * Marks the edit profile view type by extending ViewMarker and declares no members of its own.
 */
package classifieds.yalla.features.profile.my.edit;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface EditProfileView extends ViewMarker {
}
