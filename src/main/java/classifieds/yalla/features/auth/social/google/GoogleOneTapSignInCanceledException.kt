/*
 * Signals that the one-tap dialog was closed, using a fixed message.
 */
package classifieds.yalla.features.auth.social.google

class GoogleOneTapSignInCanceledException : GoogleAuthException("One-tap dialog was closed.")
