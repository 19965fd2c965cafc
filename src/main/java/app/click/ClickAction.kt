/*
 * Gives a click callback name to any no-argument function returning Unit.
 */
package app.click

typealias ClickAction = () -> Unit
