/*
 * Declares an exception with no message or cause, holding a private throwable field that starts as
 * null.
 */
package classifieds.yalla.features.business.util

class PageLoadException : Exception() {

    private var throwable: Throwable? = null
}
