/*
 * Connects the four buttons of SignUpMainFragment's layout to its single onClick. The constructor
 * finds each required view by id, keeps it in a field, and installs a debouncing click listener
 * that forwards the clicked view. unbind clears the four listeners, the references and the target;
 * a second unbind throws because target is already null.
 */
package classifieds.yalla.features.login.signup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lalafo.R;

public class SignUpMainFragment_ViewBinding<T extends SignUpMainFragment> implements Unbinder {
  protected T target;

  private View logInFbView;

  private View logInGoogleView;

  private View phoneView;

  private View emailView;

  public SignUpMainFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so all four buttons must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.log_in_fb, "method 'onClick'");
    logInFbView = view;
    // Forwarding the view itself lets onClick tell the four buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_in_google, "method 'onClick'");
    logInGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onClick'");
    emailView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener releases the anonymous classes that hold target, so the views no
    // longer keep the fragment reachable.
    logInFbView.setOnClickListener(null);
    logInFbView = null;
    logInGoogleView.setOnClickListener(null);
    logInGoogleView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;

    this.target = null;
  }
}
