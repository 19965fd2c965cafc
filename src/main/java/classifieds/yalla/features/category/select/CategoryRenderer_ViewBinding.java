/*
 * Connects CategoryRenderer's title view and releases it again. The constructor looks up
 * R.id.title in the row and stores it in titleTv; unbind clears that field and drops the target.
 */
package classifieds.yalla.features.category.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class CategoryRenderer_ViewBinding<T extends CategoryRenderer> implements Unbinder {
  protected T target;

  public CategoryRenderer_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
