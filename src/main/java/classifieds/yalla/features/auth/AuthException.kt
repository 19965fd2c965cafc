/*
 * Authentication failure with an optional message and an optional cause.
 */
package classifieds.yalla.features.auth

class AuthException(message: String?, e: Exception? = null) : Exception(message, e)
