/*
 * Finds each of ChatRender's seven view fields by id in the inflated row and assigns it. unbind()
 * nulls every field and the target, so each binding can be released only once.
 */
package classifieds.yalla.features.chats;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import classifieds.yalla.shared.widget.CapitalizedTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class ChatRender_ViewBinding<T extends ChatRender> implements Unbinder {
  protected T target;

  public ChatRender_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CapitalizedTextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", CapitalizedTextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", CapitalizedTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", CapitalizedTextView.class);
    target.selectionContainer = Utils.findRequiredViewAsType(source, R.id.selection_container, "field 'selectionContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mark = null;
    target.image = null;
    target.title = null;
    target.from = null;
    target.msg = null;
    target.date = null;
    target.selectionContainer = null;

    this.target = null;
  }
}
