/*
 * Signals a one-tap network failure with a fixed message and no cause.
 */
package classifieds.yalla.features.auth.social.google

class GoogleOneTapSignInNetworkException : GoogleAuthException("One-tap encountered a network error.")
