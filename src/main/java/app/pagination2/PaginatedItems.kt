/*
 * Contract for a held list of Identifiable items with nullable PaginationLinks, setters, clear, a
 * count and a StateFlow named data.
 */
package app.pagination2

import classifieds.yalla.shared.data.model.PaginationLinks

import common.model.Identifiable

import kotlinx.coroutines.flow.StateFlow

interface PaginatedItems {
  fun getPaginationLinks(): PaginationLinks?
  fun setPaginationLinks(paginationLinks: PaginationLinks?)
  fun clear()
  fun getItems(): List<Identifiable>
  fun count(): Int
  val data: StateFlow<List<Identifiable>>
  fun setItems(items: List<Identifiable>)
}
