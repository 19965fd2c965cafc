/*
 * Defines the four kinds of snackbar a profile screen can show.
 */
package classifieds.yalla.profile_presentation.model

enum class ProfileSnackbarType {
    DEFAULT, DELETE, ACTIVATE, ARCHIVE
}
