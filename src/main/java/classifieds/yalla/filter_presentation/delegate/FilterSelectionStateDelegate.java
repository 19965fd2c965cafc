package classifieds.yalla.filter_presentation.delegate;

import app.filter3.FilterParam;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes items and selected items as read-only StateFlow for observers.
 */
public interface FilterSelectionStateDelegate {

    StateFlow getItems();

    StateFlow getSelectedItems();

    void setFilter(FilterParam filterParam);
}
