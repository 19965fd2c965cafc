package classifieds.yalla.features.messenger.trigger_chat;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.messenger.chats.ChatListener;
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChatNotificationRenderModel extends ChatNotificationRender implements GeneratedModel<ComposeView> {

  @Override
  public void unbind(View view) {
    super.unbind(view);
  }

  /**
   * Both setters call v() before writing their field and return this for chaining.
   */
  public ChatNotificationRenderModel setContent2(ChatVM content) {
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public void handlePostBind(ComposeView view, int position) {
    // Throws if the model's state changed during this bind.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ComposeView view, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChatNotificationRenderModel id(long id) {
    super.id(id);
    return this;
  }

  public ChatNotificationRenderModel setListener2(ChatListener listener) {
    onMutation();
    this.listener = listener;
    return this;
  }

  /**
   * Runs the superclass step first, then f with the same controller.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChatNotificationRenderModel)) return false;
    if (!super.equals(o)) return false;
    ChatNotificationRenderModel that = (ChatNotificationRenderModel) o;
    // content is compared by value, and null equals only null.
    if (this.content != null ? !this.content.equals(that.content) : that.content != null) {
      return false;
    }
    // For listener only presence counts. Two different non-null listeners count as equal.
    if ((this.listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode();
    // The combination must agree with equals. With super 1, content hash 2 and a listener set, the
    // result is (28629151 + 2) * 31 + 1.
    result = 28629151 * result + (this.content != null ? this.content.hashCode() : 0);
    result = 31 * result + (this.listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChatNotificationRender_{"
        + "content=" + this.content
        + ", listener=" + this.listener
        + "}"
        + super.toString();
  }
}
