/*
 * Supplies the FilterItem array that FilterScreenPresenter spreads into its router.
 */
package app.deeplink.core

interface FilterItemsProvider {
    val items: Array<FilterItem>
}
