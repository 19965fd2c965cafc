package classifieds.yalla.features.auth.oauth

/**
 * Google services exception with a fixed message stating that Smart Lock credentials are not
 * installed.
 */
class SmartLockCredentialsNotFoundException : GoogleServicesException("Smart Lock credentials is not installed.")
