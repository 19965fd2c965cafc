/*
 * Marker interface that adds no members to ViewMarker, so implementing it only carries
 * ViewMarker's contract.
 */
package classifieds.yalla.features.profile.my.edit_v2;

import classifieds.yalla.shared.conductor.ViewMarker;

public interface EditProfileControllerBinding extends ViewMarker {

}
