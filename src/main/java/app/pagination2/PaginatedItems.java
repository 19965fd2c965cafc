package app.pagination2;

import classifieds.yalla.shared.data.model.PaginationLinks;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds the loaded items, exposed both as a list and as a StateFlow, together with their
 * pagination links.
 */
public interface PaginatedItems {
  PaginationLinks getPaginationLinks();
  void setPaginationLinks(PaginationLinks links);
  void clear();
  List getItems();
  int count();
  StateFlow getData();
  void setItems(List list);
}
