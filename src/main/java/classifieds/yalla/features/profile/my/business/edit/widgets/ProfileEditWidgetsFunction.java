/*
 * Captures every argument needed by ProfileEditWidgetsKt.updateEditProfileSocialAuth so the call
 * can be replayed later as a two-argument function. The constructor copies each value into a final
 * field once. invoke then forwards all of them unchanged, followed by the Composer and the Integer
 * it receives. No field changes after construction, so each replay sees the same snapshot of
 * flags, callbacks, strings and counters.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ProfileEditWidgetsFunction implements Function2 {
    public final Modifier $modifier;
    public final boolean $showAvatar;
    public final boolean $showCover;
    public final boolean $showPhone;
    public final boolean $showEmail;
    public final boolean $showWebsite;
    public final boolean $showFacebook;
    public final boolean $showInstagram;
    public final boolean $showTwitter;
    public final kotlin.jvm.functions.Function0 $onAvatarClick;
    public final kotlin.jvm.functions.Function0 $onCoverClick;
    public final kotlin.jvm.functions.Function0 $onAddClick;
    public final kotlin.jvm.functions.Function0 $onRemoveClick;
    public final String $facebookLink;
    public final String $instagramLink;
    public final String $twitterLink;
    public final String $websiteLink;
    public final String $phone;
    public final boolean $enabled;
    public final int $maxCount;
    public final int $itemCount;
    public final int $selectedIndex;

    /**
     * Parameters arrive as selectedIndex, itemCount, maxCount, the reverse of the field
     * declaration order. Assignment is by name, so only the argument order at call sites matters,
     * and because all three are int, swapping two of them there would still compile.
     */
    public ProfileEditWidgetsFunction(Modifier modifier, boolean showAvatar, boolean showCover, boolean showPhone, boolean showEmail, boolean showWebsite, boolean showFacebook, boolean showInstagram, boolean showTwitter, kotlin.jvm.functions.Function0 onAvatarClick, kotlin.jvm.functions.Function0 onCoverClick, kotlin.jvm.functions.Function0 onAddClick, kotlin.jvm.functions.Function0 onRemoveClick, String facebookLink, String instagramLink, String twitterLink, String websiteLink, String phone, boolean enabled, int selectedIndex, int itemCount, int maxCount) {
        this.$modifier = modifier;
        this.$showAvatar = showAvatar;
        this.$showCover = showCover;
        this.$showPhone = showPhone;
        this.$showEmail = showEmail;
        this.$showWebsite = showWebsite;
        this.$showFacebook = showFacebook;
        this.$showInstagram = showInstagram;
        this.$showTwitter = showTwitter;
        this.$onAvatarClick = onAvatarClick;
        this.$onCoverClick = onCoverClick;
        this.$onAddClick = onAddClick;
        this.$onRemoveClick = onRemoveClick;
        this.$facebookLink = facebookLink;
        this.$instagramLink = instagramLink;
        this.$twitterLink = twitterLink;
        this.$websiteLink = websiteLink;
        this.$phone = phone;
        this.$enabled = enabled;
        this.$selectedIndex = selectedIndex;
        this.$itemCount = itemCount;
        this.$maxCount = maxCount;
    }

    // Recomposes the edit widgets with the captured arguments.
    @Override
    public final Object invoke(Object object, Object object2) {
        // The two trailing arguments are cast without checks: a first argument that is not a
        // Composer, or a second that is not an Integer, throws ClassCastException before the call.
        // The three counters are passed in constructor order: selectedIndex, itemCount, maxCount.
        return ProfileEditWidgetsKt.updateEditProfileSocialAuth(this.$modifier, this.$showAvatar, this.$showCover, this.$showPhone, this.$showEmail, this.$showWebsite, this.$showFacebook, this.$showInstagram, this.$showTwitter, this.$onAvatarClick, this.$onCoverClick, this.$onAddClick, this.$onRemoveClick, this.$facebookLink, this.$instagramLink, this.$twitterLink, this.$websiteLink, this.$phone, this.$enabled, this.$selectedIndex, this.$itemCount, this.$maxCount, (Composer) object, (Integer) object2);
    }
}
