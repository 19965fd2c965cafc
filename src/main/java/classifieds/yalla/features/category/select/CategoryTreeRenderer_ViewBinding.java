/*
 * Connects CategoryTreeRenderer's title view and releases it again. The constructor assigns the
 * R.id.title TextView to titleTv; unbind clears it and drops the target.
 */
package classifieds.yalla.features.category.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class CategoryTreeRenderer_ViewBinding<T extends CategoryTreeRenderer> implements Unbinder {
  protected T target;

  public CategoryTreeRenderer_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
