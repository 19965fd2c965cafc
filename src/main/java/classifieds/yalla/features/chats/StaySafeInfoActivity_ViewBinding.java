/*
 * Finds the OK text button and the close image button by id and assigns them to the activity's
 * fields. unbind() clears both fields and then the target, and throws if the bindings are already
 * cleared.
 */
package classifieds.yalla.features.chats;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class StaySafeInfoActivity_ViewBinding<T extends StaySafeInfoActivity> implements Unbinder {
  protected T target;

  public StaySafeInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the declared type, so the layout and the
    // fields must agree.
    target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.okBtn = null;
    target.closeBtn = null;

    this.target = null;
  }
}
