/*
 * Throwable whose message falls back to the cause's text when omitted.
 */
package classifieds.yalla.features.splash.link.deeplink

class FirebaseLinkException(cause: Throwable? = null, message: String? = null)
    : Throwable(message ?: cause?.toString(), cause)
