/*
 * Names the states an in-app update can report, from downloading through to retry.
 */
package classifieds.yalla.features.forceupdate.model

enum class AppUpdatesStatus {
  DOWNLOADING,
  DOWNLOADED,
  INSTALLED,
  CANCELED,
  RETRY
}
