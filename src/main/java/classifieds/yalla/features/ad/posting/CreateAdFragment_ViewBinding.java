/*
 * Connects the submit view in a CreateAdFragment layout to its onClick method, and on unbind
 * removes that listener and drops the references.
 */
package classifieds.yalla.features.ad.posting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class CreateAdFragment_ViewBinding<T extends CreateAdFragment> implements Unbinder {
  protected T target;

  private View submitView;

  public CreateAdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no submit view, so a missing button fails when the view is bound.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener ignores a second click that comes right after the first, so one
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
