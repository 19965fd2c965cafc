/*
 * True only when both coordinates are non-null and non-zero.
 */
package app.filter2

fun Filter.hasLocation() = lat != null && lat != 0.0 && lng != null && lng != 0.0
