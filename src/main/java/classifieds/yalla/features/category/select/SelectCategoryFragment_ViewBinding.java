/*
 * Looks up the R.id.list RecyclerView in the fragment's view and assigns it to
 * categoryRecyclerView. unbind clears that field and the target, so the fragment no longer holds
 * the view.
 */
package classifieds.yalla.features.category.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SelectCategoryFragment_ViewBinding<T extends SelectCategoryFragment> implements Unbinder {
  protected T target;

  public SelectCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'categoryRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryRecyclerView = null;

    this.target = null;
  }
}
