/*
 * Immutable wrapper around a single photo description string.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

class PhotoDescription(val description: String)
