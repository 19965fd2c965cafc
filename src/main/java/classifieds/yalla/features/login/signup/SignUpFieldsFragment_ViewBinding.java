/*
 * Wires SignUpFieldsFragment to its layout. The constructor stores the FrameLayout with id field
 * into the fragment and routes clicks on submit to its onClick. unbind reverses both and may run
 * once; a second call throws.
 */
package classifieds.yalla.features.login.signup;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SignUpFieldsFragment_ViewBinding<T extends SignUpFieldsFragment> implements Unbinder {
  protected T target;

  private View submitView;

  public SignUpFieldsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is missing or the view is not a FrameLayout.
    target.mFieldContainer = Utils.findRequiredViewAsType(source, R.id.field, "field 'mFieldContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not submit twice.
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
    // target is nulled at the end of unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFieldContainer = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
