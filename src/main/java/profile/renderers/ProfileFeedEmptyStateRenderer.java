/*
 * Epoxy model for an empty-state view in the profile feed, carrying EmptyStateContent and a clear
 * listener set through chained setters. Setters call onMutation first, addTo records the state
 * after the controller add, and the bind hooks fail if that state has changed since. Equality and
 * hashing compare content by value but the listener only by whether it is null.
 */
package profile.renderers;

import app.profilefeed.EmptyStateContent;

import classifieds.yalla.shared.widgets.EmptyView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class ProfileFeedEmptyStateRenderer extends ProfileFeedFilterEmptyRenderer implements GeneratedModel<EmptyView> {

    @Override
    public void unbind(android.view.View EmptyView) {
        super.unbind(EmptyView);
    }

    public ProfileFeedEmptyStateRenderer setContent(EmptyStateContent emptyStateContent) {
        onMutation();
        content = emptyStateContent;
        return this;
    }

    @Override
    public void handlePostBind(EmptyView EmptyView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EmptyView EmptyView, int i) {
        // Triggers when a setter ran between addTo and binding, since the hash recorded at add
        // time no longer matches.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProfileFeedEmptyStateRenderer id(long id) {
        super.id(id);
        return this;
    }

    public ProfileFeedEmptyStateRenderer setListener(OnClearListener onClearListener) {
        onMutation();
        listener = onClearListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Order matters: the hash is recorded only after the controller holds the model.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileFeedEmptyStateRenderer)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProfileFeedEmptyStateRenderer profileFeedEmptyStateRenderer = (ProfileFeedEmptyStateRenderer) obj;
        profileFeedEmptyStateRenderer.getClass();
        EmptyStateContent emptyStateContent = content;
        // Two null contents count as equal; a null and a non-null content never do.
        if (emptyStateContent == null ? profileFeedEmptyStateRenderer.content != null : !emptyStateContent.equals(profileFeedEmptyStateRenderer.content)) {
            return false;
        }
        if ((listener == null) != (profileFeedEmptyStateRenderer.listener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        EmptyStateContent emptyStateContent = content;
        // For example, with content null and a listener set, the result is super.hashCode() times
        // 28629151 times 31, plus 1, with int overflow wrapping.
        return ((hashCode + (emptyStateContent != null ? emptyStateContent.hashCode() : 0)) * 31) + (listener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProfileFeedEmptyStateRenderer_{content=" + content + ", listener=" + listener + "}" + super.toString();
    }
}
