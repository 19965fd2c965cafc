/*
 * Butter Knife binding for AuthFragment: binds the logo view and gives each of the four buttons a
 * click listener. Every listener forwards to the fragment's single onClick, which switches on the
 * view id. Each button view is kept in a field so that unbind can remove its listener and drop the
 * reference.
 */
package classifieds.yalla.features.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class AuthFragment_ViewBinding<T extends AuthFragment> implements Unbinder {
  protected T target;

  private View viewLogInFb;
  private View viewLogInGoogle;
  private View viewSignIn;
  private View viewSignUp;

  public AuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoImageView'", SimpleDraweeView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.log_in_fb, "method 'onClick'");
    viewLogInFb = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_in_google, "method 'onClick'");
    viewLogInGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up, "method 'onClick'");
    viewSignUp = view;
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
    // Guards against a second unbind, since every field below is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLogoImageView = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    viewLogInFb.setOnClickListener(null);
    viewLogInFb = null;
    viewLogInGoogle.setOnClickListener(null);
    viewLogInGoogle = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;

    this.target = null;
  }
}
