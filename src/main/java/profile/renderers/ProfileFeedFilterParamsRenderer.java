/*
 * Epoxy model that shows a nested EpoxyRecyclerView for filter parameters, holding
 * ProfileFeedFilterParams content and a TypedEpoxyController used as the builder. Setters call
 * onMutation before writing, addTo records the model's hash after adding it, and the pre- and
 * post-bind hooks fail if that hash changed. The builder counts only by whether it is null, so
 * once a builder is set, equals and hashCode follow the content alone.
 */
package profile.renderers;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.TypedEpoxyController;

import app.profilefeed.ProfileFeedFilterParams;

public class ProfileFeedFilterParamsRenderer extends ProfileFeedFilterParamsListRenderer implements GeneratedModel<EpoxyRecyclerView> {

    @Override
    public void unbind(EpoxyRecyclerView EpoxyRecyclerView) {
        super.unbind(EpoxyRecyclerView);
    }

    public ProfileFeedFilterParamsRenderer setContent(ProfileFeedFilterParams profileFeedFilterParams) {
        onMutation();
        content = profileFeedFilterParams;
        return this;
    }

    /**
     * Replacing one non-null builder with another changes neither equality nor the hash, so
     * Epoxy's diff does not see that change on its own.
     */
    public ProfileFeedFilterParamsRenderer setFilterParamsRendererBuilder(TypedEpoxyController builder) {
        onMutation();
        filterParamsRendererBuilder = builder;
        return this;
    }

    @Override
    public void handlePostBind(EpoxyRecyclerView EpoxyRecyclerView, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EpoxyRecyclerView EpoxyRecyclerView, int i) {
        // Fails when the content or the builder's presence changed after addTo but before binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProfileFeedFilterParamsRenderer id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo must run first so the recorded hash belongs to a model the controller
        // already holds.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProfileFeedFilterParamsRenderer)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProfileFeedFilterParamsRenderer profileFeedFilterParamsRenderer = (ProfileFeedFilterParamsRenderer) obj;
        profileFeedFilterParamsRenderer.getClass();
        ProfileFeedFilterParams profileFeedFilterParams = content;
        if (profileFeedFilterParams == null ? profileFeedFilterParamsRenderer.content != null : !profileFeedFilterParams.equals(profileFeedFilterParamsRenderer.content)) {
            return false;
        }
        if ((filterParamsRendererBuilder == null) != (profileFeedFilterParamsRenderer.filterParamsRendererBuilder == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode() * 28629151;
        ProfileFeedFilterParams profileFeedFilterParams = content;
        // For content with hash h and a builder set, the result is (super.hashCode() times
        // 28629151 plus h) times 31, plus 1, wrapping on int overflow.
        return ((hashCode + (profileFeedFilterParams != null ? profileFeedFilterParams.hashCode() : 0)) * 31) + (filterParamsRendererBuilder != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ProfileFeedFilterParamsRenderer_{content=" + content + ", filterParamsRendererBuilder=" + filterParamsRendererBuilder + "}" + super.toString();
    }
}
