/*
 * Epoxy model for a sort-option row drawn in a ComposeView, holding a ChatSortParamVM as content
 * and a listener given once through the constructor. setContent2 runs onMutation before writing.
 * addTo records the model's hash, and the pre- and post-bind hooks check it against the current
 * state. Content must be set before the model is added and left unchanged afterwards.
 */
package app.chat.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.messenger.chats.models.ChatSortParamVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChatSortParamRenderModel extends ChatSortParamRenderer implements GeneratedModel {
    @Override
    public void unbind(android.view.View obj) {
        // Casting to ComposeView throws ClassCastException for any other view; the result reaches
        // the superclass unbind through bindView.
        bindView((ComposeView) obj);
    }

    public ChatSortParamRenderModel setContent2(ChatSortParamVM chatSortParamVM) {
        // Checked before the assignment, so a rejected change leaves the old content in place.
        onMutation();
        this.content = chatSortParamVM;
        return this;
    }

    public void checkChangedDuringBind(ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder holder, ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ChatSortParamRenderModel id(long j) {
        super.id(j);
        return this;
    }

    public ChatSortParamRenderModel(ChatSortParamRenderer.ChatSortParamListener chatSortParamListener) {
        // The listener is handed to the superclass and read back only through getListener; this
        // class has no setter for it.
        super(chatSortParamListener);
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
        // Ordered after super.addTo so the snapshot used by handlePreBind and handlePostBind
        // matches the added model.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatSortParamRenderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChatSortParamRenderer other = (ChatSortParamRenderModel) obj;
        // Only the presence of a listener is compared, so two models with different non-null
        // listeners can still be equal.
        if ((getListener() == null) != (other.getListener() == null)) {
            return false;
        }
        return this.content != null ? this.content.equals(other.content) : other.content == null;
    }

    @Override
    public int hashCode() {
        // Listener flag first, then content. Example: super hash 0, a listener and content hash 7
        // give (0 + 1) * 31 + 7 = 38.
        return ((super.hashCode() * 28629151) + (getListener() != null ? 1 : 0)) * 31 + (this.content != null ? this.content.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatSortParamRenderer_{listener=" + getListener() + ", content=" + this.content + "}" + super.toString();
    }
}
