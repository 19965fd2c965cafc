/*
 * Carries the Credential Manager error text behind a fixed message.
 */
package classifieds.yalla.features.auth.social.google

class GoogleCredentialCouldntGetException(message: String?) :
    GoogleAuthException("Couldn't get credential from result. ${message ?: ""}")
