/*
 * Epoxy model for a chat-type option row drawn in a ComposeView, holding a ChatTypeParamVM as
 * content and a listener fixed by the constructor. setContent2 calls onMutation before it writes.
 * addTo records the model's hash, and the bind hooks compare the live state with that record.
 * Content has to be final before the model is added to a controller.
 */
package app.chat.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.messenger.chats.models.ChatTypeParamVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ChatTypeParamRenderModel extends ChatTypeParamRenderer implements GeneratedModel {
    @Override
    public void unbind(android.view.View obj) {
        // The cast throws ClassCastException for any view that is not a ComposeView; bindView then
        // forwards to the superclass unbind.
        bindView((ComposeView) obj);
    }

    public ChatTypeParamRenderModel setContent2(ChatTypeParamVM chatTypeParamVM) {
        // Runs first so that, under debug validation, changing a model already added to a
        // controller fails before the field is touched.
        onMutation();
        this.content = chatTypeParamVM;
        return this;
    }

    public void checkChangedDuringBind(ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder holder, ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ChatTypeParamRenderModel id(long j) {
        super.id(j);
        return this;
    }

    public ChatTypeParamRenderModel(ChatTypeParamRenderer.ChatTypeParamListener chatTypeParamListener) {
        // The listener lives in the superclass and is read through getListener; no setter exists
        // here.
        super(chatTypeParamListener);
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
        // super.addTo has to run first so the recorded hash covers the finished model.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatTypeParamRenderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ChatTypeParamRenderer other = (ChatTypeParamRenderModel) obj;
        // A listener is compared only by being null or not, so replacing one non-null listener
        // with another leaves the models equal.
        if ((getListener() == null) != (other.getListener() == null)) {
            return false;
        }
        return this.content != null ? this.content.equals(other.content) : other.content == null;
    }

    @Override
    public int hashCode() {
        // The listener adds 1 or 0 before content, and int overflow wraps. Example: super hash 2,
        // no listener and content hash 3 give (2 * 28629151 + 0) * 31 + 3 = 1775007365.
        return ((super.hashCode() * 28629151) + (getListener() != null ? 1 : 0)) * 31 + (this.content != null ? this.content.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatTypeParamRenderer_{listener=" + getListener() + ", content=" + this.content + "}" + super.toString();
    }
}
