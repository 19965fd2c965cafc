/*
 * Epoxy model for the is-payment filter parameter rendered in a ComposeView, configured through
 * chained setters that return this. Every setter calls onMutation ahead of its write; addTo adds
 * the model and then records its hash, which handlePreBind and handlePostBind compare against to
 * catch edits made after adding. Only the FilterIsPaymentParamModel content is compared by value;
 * the clear-changes flow, the listener and the title, subtitle, enabled and loading flows from the
 * superclass count only as null or non-null.
 */
package profile.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

public class ProfileFeedIsPaymentParamRenderer extends ProfileFeedFilterPaymentRenderer implements GeneratedModel<ComposeView> {

    @Override
    public void unbind(android.view.View composeView) {
        super.unbind(composeView);
    }

    /**
     * Giving a different non-null flow leaves equals and hashCode unchanged, so a diff sees no
     * change from this setter alone.
     */
    public ProfileFeedIsPaymentParamRenderer setOnClearChanges(MutableSharedFlow mutableFlow) {
        onMutation();
        onClearChanges = mutableFlow;
        return this;
    }

    public ProfileFeedIsPaymentParamRenderer setContent(FilterIsPaymentParamModel filterIsPaymentParamModel) {
        onMutation();
        content = filterIsPaymentParamModel;
        return this;
    }

    @Override
    public void handlePostBind(ComposeView composeView, int i) {
        // Catches a setter called while the view was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProfileFeedIsPaymentParamRenderer id(long id) {
        super.id(id);
        return this;
    }

    public ProfileFeedIsPaymentParamRenderer setListener(OnPaymentChangedListener onPaymentChangedListener) {
        onMutation();
        listener = onPaymentChangedListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Kept in this order: first the controller add, then the debug hash capture.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileFeedIsPaymentParamRenderer)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProfileFeedIsPaymentParamRenderer profileFeedIsPaymentParamRenderer = (ProfileFeedIsPaymentParamRenderer) obj;
        profileFeedIsPaymentParamRenderer.getClass();
        FilterIsPaymentParamModel filterIsPaymentParamModel = content;
        // Null content equals only null content; otherwise the content's own equals decides.
        if (filterIsPaymentParamModel == null ? profileFeedIsPaymentParamRenderer.content != null : !filterIsPaymentParamModel.equals(profileFeedIsPaymentParamRenderer.content)) {
            return false;
        }
        if ((onClearChanges == null) != (profileFeedIsPaymentParamRenderer.onClearChanges == null)) {
            return false;
        }
        if ((listener == null) != (profileFeedIsPaymentParamRenderer.listener == null)) {
            return false;
        }
        if ((getTitleFlow() == null) != (profileFeedIsPaymentParamRenderer.getTitleFlow() == null)) {
            return false;
        }
        if ((getSubtitleFlow() == null) != (profileFeedIsPaymentParamRenderer.getSubtitleFlow() == null)) {
            return false;
        }
        if ((getEnabledFlow() == null) != (profileFeedIsPaymentParamRenderer.getEnabledFlow() == null)) {
            return false;
        }
        if ((getLoadingFlow() == null) != (profileFeedIsPaymentParamRenderer.getLoadingFlow() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        FilterIsPaymentParamModel filterIsPaymentParamModel = content;
        // Each nullable field adds a 0 or 1 term before the next multiply by 31; with content hash
        // h and all six other fields set, the sum starts as super.hashCode() times 28629151 plus h
        // and each later step is times 31 plus 1, wrapping on int overflow.
        return ((((((((((((hashCode + (filterIsPaymentParamModel != null ? filterIsPaymentParamModel.hashCode() : 0)) * 31) + (onClearChanges != null ? 1 : 0)) * 31) + (listener != null ? 1 : 0)) * 31) + (getTitleFlow() != null ? 1 : 0)) * 31) + (getSubtitleFlow() != null ? 1 : 0)) * 31) + (getEnabledFlow() != null ? 1 : 0)) * 31) + (getLoadingFlow() != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The labels text, placeholder, arrowVisibility and selected stand for the title,
        // subtitle, enabled and loading flows, in that order.
        return "ProfileFeedIsPaymentParamRenderer_{content=" + content + ", onClearChanges=" + onClearChanges + ", listener=" + listener + ", text=" + getTitleFlow() + ", placeholder=" + getSubtitleFlow() + ", arrowVisibility=" + getEnabledFlow() + ", selected=" + getLoadingFlow() + "}" + super.toString();
    }
}
