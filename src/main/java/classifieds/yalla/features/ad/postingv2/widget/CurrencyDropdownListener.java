/*
 * Spinner listener that reduces item-selection callbacks to a no-argument onItemSelected, fired
 * only when the selected position changes.
 */
package classifieds.yalla.features.ad.postingv2.widget;

import android.view.View;
import android.widget.AdapterView;

public abstract class CurrencyDropdownListener implements AdapterView.OnItemSelectedListener {

  /**
   * Starts at 0, so an initial selection of the first item is not reported, and reselecting the
   * current position never fires.
   */
  private int selectedPosition = 0;

  @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if (selectedPosition != position) {
      selectedPosition = position;
      onItemSelected();
    }
  }

  @Override public void onNothingSelected(AdapterView<?> parent) {

  }

  public abstract void onItemSelected();

}
