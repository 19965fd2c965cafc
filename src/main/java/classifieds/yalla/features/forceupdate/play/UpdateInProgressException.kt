/*
 * An InAppUpdatesException that reports that an in-app update is already running.
 */
package classifieds.yalla.features.forceupdate.play

class UpdateInProgressException : InAppUpdatesException("Update is currently running.")
