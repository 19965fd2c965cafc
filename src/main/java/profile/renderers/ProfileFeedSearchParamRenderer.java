/*
 * Epoxy model for the profile feed search parameter shown in a ComposeView, holding
 * ProfileFeedFilterSearchVM content, a changes flow and a search listener. Setters run onMutation
 * before writing and return this for chaining; addTo adds the model and records its hash so the
 * bind hooks can fail on later edits. The listener and the changes flow take part in equality and
 * hashing only through whether they are null.
 */
package profile.renderers;

import androidx.compose.ui.platform.ComposeView;

import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlinx.coroutines.flow.MutableSharedFlow;

public class ProfileFeedSearchParamRenderer extends ProfileFeedSearchRenderer implements GeneratedModel<ComposeView> {

    @Override
    public void unbind(android.view.View composeView) {
        super.unbind(composeView);
    }

    /**
     * Only the presence of this flow affects equality, so a replacement flow is not seen as a
     * change by the diff.
     */
    public ProfileFeedSearchParamRenderer setChanges(MutableSharedFlow mutableFlow) {
        onMutation();
        changes = mutableFlow;
        return this;
    }

    public ProfileFeedSearchParamRenderer setContent(ProfileFeedFilterSearchVM profileFeedFilterSearchVM) {
        onMutation();
        content = profileFeedFilterSearchVM;
        return this;
    }

    @Override
    public void handlePostBind(ComposeView composeView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ComposeView composeView, int i) {
        // Fails if the content, or the presence of the listener or changes flow, shifted after
        // addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProfileFeedSearchParamRenderer id(long id) {
        super.id(id);
        return this;
    }

    public ProfileFeedSearchParamRenderer setListener(OnSearchChangedListener onSearchChangedListener) {
        onMutation();
        listener = onSearchChangedListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation must follow super.addTo so the stored hash matches the model as
        // added.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileFeedSearchParamRenderer)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProfileFeedSearchParamRenderer profileFeedSearchParamRenderer = (ProfileFeedSearchParamRenderer) obj;
        profileFeedSearchParamRenderer.getClass();
        ProfileFeedFilterSearchVM profileFeedFilterSearchVM = content;
        // Content decides equality by value, with two nulls counting as equal.
        if (profileFeedFilterSearchVM == null ? profileFeedSearchParamRenderer.content != null : !profileFeedFilterSearchVM.equals(profileFeedSearchParamRenderer.content)) {
            return false;
        }
        if ((listener == null) != (profileFeedSearchParamRenderer.listener == null)) {
            return false;
        }
        if ((changes == null) != (profileFeedSearchParamRenderer.changes == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        ProfileFeedFilterSearchVM profileFeedFilterSearchVM = content;
        // With content hash h, a listener set and changes null, the result is ((super.hashCode()
        // times 28629151 plus h) times 31 plus 1) times 31 plus 0, in wrapping int arithmetic.
        return ((((hashCode + (profileFeedFilterSearchVM != null ? profileFeedFilterSearchVM.hashCode() : 0)) * 31) + (listener != null ? 1 : 0)) * 31) + (changes != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProfileFeedSearchParamRenderer_{content=" + content + ", listener=" + listener + ", changes=" + changes + "}" + super.toString();
    }
}
