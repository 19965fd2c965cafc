/*
 * Exposes a Long id that may be null, so callers must handle its absence.
 */
package identity

interface BusinessIdentifiable {
    val id: Long?
}
