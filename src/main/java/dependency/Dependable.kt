/*
 * A single read-only isDepends flag that implementing types expose.
 */
package dependency

interface Dependable {
    val isDepends: Boolean
}
