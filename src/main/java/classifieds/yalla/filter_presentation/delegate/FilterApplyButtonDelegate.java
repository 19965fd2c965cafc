package classifieds.yalla.filter_presentation.delegate;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Both flows are read-only StateFlow views. Changes go through the void methods.
 */
public interface FilterApplyButtonDelegate {
    void applyFilters();

    void clearFilters();

    StateFlow getFilterState();

    StateFlow getSearchResults();

    void resetFilters();

    void setQuery(String str);

    void setSearchText(String str);

    void updateParam(String str, String str2);
}
