/*
 * Butter Knife binding for RecoveryPassFragment: binds the field container and the info text, and
 * forwards clicks on the submit button to the fragment's onClick. The submit view is kept in a
 * field so that unbind can remove its listener.
 */
package classifieds.yalla.features.login.recovery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class RecoveryPassFragment_ViewBinding<T extends RecoveryPassFragment> implements Unbinder {
  protected T target;

  private View viewSubmit;

  public RecoveryPassFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or the view has another type, naming
    // the field in the message.
    target.mFieldContainer = Utils.findRequiredViewAsType(source, R.id.field, "field 'mFieldContainer'", FrameLayout.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfoTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFieldContainer = null;
    target.mInfoTv = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbinding.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
