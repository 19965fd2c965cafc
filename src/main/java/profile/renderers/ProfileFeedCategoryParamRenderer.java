/*
 * Epoxy model for a category filter parameter drawn in a ComposeView, built by chaining setters
 * that return this. Each setter calls onMutation before writing a field, and addTo records the
 * model's state so the pre- and post-bind hooks can detect a change made after the model was
 * added. equals and hashCode compare content by value, but the clear-changes flow, the listener
 * and the four flows from the superclass only by whether they are null, so Epoxy's diffing treats
 * a new listener or flow as no change.
 */
package profile.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

public class ProfileFeedCategoryParamRenderer extends ProfileFeedFilterCategoryRenderer implements GeneratedModel<ComposeView> {

    @Override
    public void unbind(android.view.View composeView) {
        super.unbind(composeView);
    }

    /**
     * onMutation runs before the write so Epoxy can reject edits to a model already added to a
     * controller.
     */
    public ProfileFeedCategoryParamRenderer setOnClearChanges(MutableSharedFlow mutableFlow) {
        onMutation();
        onClearChanges = mutableFlow;
        return this;
    }

    public ProfileFeedCategoryParamRenderer setContent(ProfileFeedFilterCategoryParamVM profileFeedFilterCategoryParamVM) {
        onMutation();
        content = profileFeedFilterCategoryParamVM;
        return this;
    }

    @Override
    public void handlePostBind(ComposeView composeView, int i) {
        // Fails if the hash recorded when the model was added no longer matches, meaning a setter
        // ran during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ComposeView composeView, int i) {
        // Fails when a setter ran after addTo but before this bind began.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProfileFeedCategoryParamRenderer id(long id) {
        super.id(id);
        return this;
    }

    public ProfileFeedCategoryParamRenderer setListener(OnCategoryChangedListener onCategoryChangedListener) {
        onMutation();
        listener = onCategoryChangedListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The controller add must come first; addWithDebugValidation then records the hash that
        // both bind hooks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileFeedCategoryParamRenderer)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProfileFeedCategoryParamRenderer profileFeedCategoryParamRenderer = (ProfileFeedCategoryParamRenderer) obj;
        profileFeedCategoryParamRenderer.getClass();
        ProfileFeedFilterCategoryParamVM profileFeedFilterCategoryParamVM = content;
        // content is the only field compared by value; two models with equal content and listeners
        // that are both non-null are equal even if the listeners differ.
        if (profileFeedFilterCategoryParamVM == null ? profileFeedCategoryParamRenderer.content != null : !profileFeedFilterCategoryParamVM.equals(profileFeedCategoryParamRenderer.content)) {
            return false;
        }
        if ((onClearChanges == null) != (profileFeedCategoryParamRenderer.onClearChanges == null)) {
            return false;
        }
        if ((listener == null) != (profileFeedCategoryParamRenderer.listener == null)) {
            return false;
        }
        if ((getTitleFlow() == null) != (profileFeedCategoryParamRenderer.getTitleFlow() == null)) {
            return false;
        }
        if ((getSubtitleFlow() == null) != (profileFeedCategoryParamRenderer.getSubtitleFlow() == null)) {
            return false;
        }
        if ((getEnabledFlow() == null) != (profileFeedCategoryParamRenderer.getEnabledFlow() == null)) {
            return false;
        }
        if ((getLoadingFlow() == null) != (profileFeedCategoryParamRenderer.getLoadingFlow() == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: content adds its own hash and each other field adds 1 if non-null, else
        // 0, so swapping one non-null listener for another leaves the hash unchanged while
        // clearing it lowers one term by 1 before the remaining multiplications by 31.
        int hashCode = super.hashCode() * 28629151;
        ProfileFeedFilterCategoryParamVM profileFeedFilterCategoryParamVM = content;
        return ((((((((((((hashCode + (profileFeedFilterCategoryParamVM != null ? profileFeedFilterCategoryParamVM.hashCode() : 0)) * 31) + (onClearChanges != null ? 1 : 0)) * 31) + (listener != null ? 1 : 0)) * 31) + (getTitleFlow() != null ? 1 : 0)) * 31) + (getSubtitleFlow() != null ? 1 : 0)) * 31) + (getEnabledFlow() != null ? 1 : 0)) * 31) + (getLoadingFlow() != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The superclass flows are labelled text, placeholder, arrowVisibility and selected here
        // rather than by their getter names.
        return "ProfileFeedCategoryParamRenderer_{content=" + content + ", onClearChanges=" + onClearChanges + ", listener=" + listener + ", text=" + getTitleFlow() + ", placeholder=" + getSubtitleFlow() + ", arrowVisibility=" + getEnabledFlow() + ", selected=" + getLoadingFlow() + "}" + super.toString();
    }
}
