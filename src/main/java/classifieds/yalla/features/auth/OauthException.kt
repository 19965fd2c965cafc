/*
 * Plain Exception subclass that carries only a message string.
 */
package classifieds.yalla.features.auth

class OauthException(message: String) : Exception(message)
