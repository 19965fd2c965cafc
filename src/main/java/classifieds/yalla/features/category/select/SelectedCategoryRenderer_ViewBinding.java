package classifieds.yalla.features.category.select;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

/**
 * Assigns the row's R.id.title TextView to SelectedCategoryRenderer.titleTv;
 * findRequiredViewAsType fails if the view is absent or not a TextView. unbind clears the field
 * and the target.
 */
public class SelectedCategoryRenderer_ViewBinding<T extends SelectedCategoryRenderer> implements Unbinder {
  protected T target;

  public SelectedCategoryRenderer_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;

    this.target = null;
  }
}
