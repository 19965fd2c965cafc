/*
 * Epoxy model for a user-to-user chat row drawn in a ComposeView, carrying a ChatVM as content and
 * a ChatListener. Each setter calls onMutation before assigning. addTo records the model's hash,
 * and handlePreBind and handlePostBind verify that neither content nor listener presence changed
 * after that point or during binding. Both values must be set before the model is added.
 */
package app.chat.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.messenger.chats.ChatListener;
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChatUserToUserRenderModel extends ChatUserToUserRenderer implements GeneratedModel {
    @Override
    public void unbind(android.view.View obj) {
        // Any view that is not a ComposeView fails the cast with ClassCastException; the view
        // reaches the superclass unbind by way of bindView.
        bindView((ComposeView) obj);
    }

    public ChatUserToUserRenderModel setContent2(ChatVM chatVM) {
        // Checked before assignment, so a change rejected under debug validation leaves the model
        // as it was.
        onMutation();
        this.content = chatVM;
        return this;
    }

    public void checkChangedDuringBind(ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder holder, ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ChatUserToUserRenderModel id(long j) {
        super.id(j);
        return this;
    }

    public ChatUserToUserRenderModel setListener2(ChatListener chatListener) {
        // Only whether a listener is set affects equals and hashCode, yet the setter still goes
        // through the mutation check.
        onMutation();
        this.listener = chatListener;
        return this;
    }

    public void bindView(ComposeView composeView) {
        super.unbind(composeView);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        checkChangedDuringBind((ComposeView) obj, i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        checkChangedBeforeBind(holder, (ComposeView) obj, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so that the recorded snapshot is the one the bind hooks compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatUserToUserRenderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChatUserToUserRenderer other = (ChatUserToUserRenderModel) obj;
        if (this.content != null ? !this.content.equals(other.content) : other.content != null) {
            return false;
        }
        // Listeners are compared only by presence, so two rows whose listeners differ but are both
        // set count as equal.
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public int hashCode() {
        // Example: super hash 1, null content (hash 0) and no listener give (28629151 + 0) * 31 +
        // 0 = 887503681.
        return ((super.hashCode() * 28629151) + (this.content != null ? this.content.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChatUserToUserRender_{content=" + this.content + ", listener=" + this.listener + "}" + super.toString();
    }
}
