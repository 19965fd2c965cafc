/*
 * Declares a single call that yields a card colour as an Int.
 */
package app.colors

interface CardColorProvider {

    fun randomCardColor(): Int
}
