/*
 * Sealed set of pagination states, each carrying the current PaginationBundle so a screen can keep
 * its loaded data while loading, appending, refreshing or failing.
 */
package app.pagination

import pagination.PaginationHolder

sealed class PaginatedState constructor(override val paginationBundle: PaginationBundle) :
    PaginationHolder {
    /**
     * Initial and Empty default to a fresh, empty bundle, while the other states require one to be
     * passed.
     */
    class Initial constructor(paginatedData: PaginationBundle = PaginationBundle()) :
        PaginatedState(paginatedData)

    class Loading constructor(paginatedData: PaginationBundle) : PaginatedState(paginatedData)
    class Success constructor(paginatedData: PaginationBundle) : PaginatedState(paginatedData)
    class Failure constructor(paginatedData: PaginationBundle, val e: Throwable) :
        PaginatedState(paginatedData)

    class Empty constructor(paginatedData: PaginationBundle = PaginationBundle()) :
        PaginatedState(paginatedData)

    class Appending constructor(paginatedData: PaginationBundle) : PaginatedState(paginatedData)
    class Refreshing constructor(paginatedData: PaginationBundle) : PaginatedState(paginatedData)

    /**
     * Prints the concrete subclass name, because these states are plain classes and get no
     * generated toString.
     */
    override fun toString(): String {
        return "${javaClass.name}(paginationBundle=$paginationBundle)"
    }
}
