/*
 * Hosts the category picker. createIntent packs the preselected category id, the sub category id
 * and the selection type into the intent. On first creation, onCreate reads them back, defaulting
 * to -1, -1 and 0, and puts a SelectCategoryFragment into R.id.container. After a recreation the
 * fragment manager restores the existing fragment instead. The Up button steps back through
 * fragments on the back stack before finishing the activity.
 */
package classifieds.yalla.features.category.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import classifieds.yalla.shared.activity.BaseToolbarActivity;

import com.lalafo.R;

/**
 * Activity which opens {@link SelectCategoryFragment} for selecting a category from the categories tree.
 * The selected category is returned as result; categories with sub categories
 * open the next level in a new {@link SelectCategoryFragment} unless single selection is used.
 */
public class SelectCategoryActivity extends BaseToolbarActivity {

  private static final String TAG = SelectCategoryActivity.class.getSimpleName();

  public static Intent createIntent(Context context, long selectedCategoryId, long subCategoryId, int selectionType) {
    final Intent intent = new Intent(context, SelectCategoryActivity.class);
    intent.putExtra(SelectCategoryFragment.ARG_SELECTED_CATEGORY_ID_KEY, selectedCategoryId);
    intent.putExtra(SelectCategoryFragment.ARG_SUB_CATEGORY_ID_KEY, subCategoryId);
    intent.putExtra(SelectCategoryFragment.ARG_SELECTION_TYPE_KEY, selectionType);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Only on first creation; with saved state the fragment is restored, and replacing it here
    // would swap it for a fresh one.
    if (savedInstanceState == null) {

      getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, SelectCategoryFragment.newInstance(
              getSelectedCategoryId(),
              getSubCategoryId(),
              getSelectionType()))
          .commit();
    }
  }

  private long getSelectedCategoryId() {
    // -1 means no category was preselected; the fragment tests its arguments against -1 in the
    // same way.
    return getIntent().getLongExtra(SelectCategoryFragment.ARG_SELECTED_CATEGORY_ID_KEY, -1);
  }

  private long getSubCategoryId() {
    return getIntent().getLongExtra(SelectCategoryFragment.ARG_SUB_CATEGORY_ID_KEY, -1);
  }

  private int getSelectionType() {
    return getIntent().getIntExtra(SelectCategoryFragment.ARG_SELECTION_TYPE_KEY, 0);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Each back stack entry is a deeper category level opened by the fragment, so Up pops one
        // level. For example, root, then Cars, then Sedans pops back to Cars. With no entries it
        // closes the picker without setting a result here.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
          getSupportFragmentManager().popBackStack();
        } else {
          finish();
        }
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

}
