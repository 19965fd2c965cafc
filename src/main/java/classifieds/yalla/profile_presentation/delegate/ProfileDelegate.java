package classifieds.yalla.profile_presentation.delegate;

import app.filter2.Filter;

import app.filter3.FilterParam;
import app.filter3.FilterSearchParam;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Ads, loading and filter are exposed as StateFlow. A new collector receives the current value at
 * once, without waiting for a change.
 */
public interface ProfileDelegate {
  void bindScope(CoroutineScope coroutineScope);

  Filter getFilter();

  StateFlow observeAds();

  StateFlow observeLoading();

  StateFlow observeFilter();

  void onAdSelected(FilterParam filterParam);

  void openCategory(FilterSearchParam filterSearchParam, String str);

  void selectCategory(FilterSearchParam filterSearchParam, String str);

  void onFilterChanged(CoroutineScope coroutineScope, String str, String str2);

  void onAdClicked(FilterParam filterParam);

  void refresh();

  void removeAd(long j);

  void setLoading(boolean z);

  void clearFilter();
}
