/*
 * Wraps a one-tap failure message, and a null message adds nothing.
 */
package classifieds.yalla.features.auth.social.google

class GoogleOneTapSignInCouldntGetException(message: String?) :
    GoogleAuthException("Couldn't get credential from result. ${message ?: ""}")
