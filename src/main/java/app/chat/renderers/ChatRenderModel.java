/*
 * Epoxy model for one chat row drawn in a ComposeView, holding a ChatVM as content and a
 * ChatListener. Setters call onMutation before writing. addTo records a snapshot of the model, and
 * the pre- and post-bind hooks compare the current state with it. Content and listener therefore
 * have to be set before the model is added to a controller and left unchanged afterwards.
 */
package app.chat.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.messenger.chats.ChatListener;
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChatRenderModel extends ChatRender implements GeneratedModel {
    @Override
    public void unbind(android.view.View obj) {
        // The cast means any view other than a ComposeView throws ClassCastException; the cast
        // view goes through bindView to the superclass unbind.
        bindView((ComposeView) obj);
    }

    public ChatRenderModel setContent2(ChatVM chatVM) {
        // The mutation check runs before the field changes, so with debug validation on, a model
        // already added to a controller is rejected while it still holds its old content.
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
    public ChatRenderModel id(long j) {
        super.id(j);
        return this;
    }

    public ChatRenderModel setListener2(ChatListener chatListener) {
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
        // Runs after super.addTo so the hash recorded for the bind-time checks describes the
        // finished model.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatRenderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChatRender other = (ChatRenderModel) obj;
        if (this.content != null ? !this.content.equals(other.content) : other.content != null) {
            return false;
        }
        // The listener counts only by presence. Two models with different non-null listeners are
        // equal, so swapping the listener alone does not mark the row as changed.
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, with int overflow wrapping. Example: super hash 0, content
        // hash 5 and a listener set give (0 + 5) * 31 + 1 = 156.
        return ((super.hashCode() * 28629151) + (this.content != null ? this.content.hashCode() : 0)) * 31 + (this.listener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChatRender_{content=" + this.content + ", listener=" + this.listener + "}" + super.toString();
    }
}
