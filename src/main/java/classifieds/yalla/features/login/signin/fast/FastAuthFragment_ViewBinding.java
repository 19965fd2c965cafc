/*
 * Fills the three view fields of FastAuthFragment from its layout and clears them on unbind. It
 * sets no click listeners, because the fragment registers itself on the submit button in
 * setupViews.
 */
package classifieds.yalla.features.login.signin.fast;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class FastAuthFragment_ViewBinding<T extends FastAuthFragment> implements Unbinder {
  protected T target;

  public FastAuthFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'mPhoneNumEditText'", EditText.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitBtn'", TextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogoImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPhoneNumEditText = null;
    target.mSubmitBtn = null;
    target.mLogoImageView = null;

    this.target = null;
  }
}
