/*
 * An InAppUpdatesException that reports that no in-app update is available.
 */
package classifieds.yalla.features.forceupdate.play

class UpdateNotAvailableException : InAppUpdatesException("Update is not available.")
