package classifieds.yalla.features.auth.oauth

/**
 * Google services exception with a fixed message about Smart Lock credentials that cannot be read.
 */
class SmartLockCredentialsReadException : GoogleServicesException("Smart Lock credentials can not be read.")
