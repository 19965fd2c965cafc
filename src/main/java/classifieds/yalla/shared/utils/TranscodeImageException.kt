/*
 * Exception subclass that passes its message and cause straight to Exception.
 */
package classifieds.yalla.shared.utils

class TranscodeImageException(message: String?, cause: Throwable?) : Exception(message, cause)
