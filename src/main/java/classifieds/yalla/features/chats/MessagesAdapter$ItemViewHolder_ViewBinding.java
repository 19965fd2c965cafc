/*
 * Looks up the message text and date views of a message row by id and assigns them to the holder.
 * unbind() clears both views and the target, and fails if it is called twice.
 */
package classifieds.yalla.features.chats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class MessagesAdapter$ItemViewHolder_ViewBinding<T extends MessagesAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MessagesAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsgTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgTv = null;
    target.mDateTv = null;

    this.target = null;
  }
}
