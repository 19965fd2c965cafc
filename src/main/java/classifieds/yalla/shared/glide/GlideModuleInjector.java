/*
 * Sets the image-loading analytics dependency on a BaseLalafoGlideModule by writing its field
 * directly, so that field must stay reachable from this package.
 */
package classifieds.yalla.shared.glide;

import classifieds.yalla.domain.use_case.ImageLoadingIssueAnalytics;

import dagger.MembersInjector;

public abstract class GlideModuleInjector implements MembersInjector {
    public static void injectUseCase(BaseLalafoGlideModule instance, ImageLoadingIssueAnalytics useCase) {
        instance.trackImageLoadingIssueUseCase = useCase;
    }
}
