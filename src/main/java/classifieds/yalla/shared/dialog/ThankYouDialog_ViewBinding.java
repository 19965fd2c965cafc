/*
 * Connects ThankYouDialog's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package classifieds.yalla.shared.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class ThankYouDialog_ViewBinding<T extends ThankYouDialog> implements Unbinder {
  protected T target;

  public ThankYouDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.positive_btn, "field 'okBtn'", Button.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.okBtn = null;
    target.titleTv = null;
    target.messageTv = null;

    this.target = null;
  }
}
