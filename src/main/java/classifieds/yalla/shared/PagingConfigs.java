package classifieds.yalla.shared;

import category.CategoryId;

public abstract class PagingConfigs {
    /**
     * Only id comes from the caller; every other CategoryId field takes its default.
     */
    public static final CategoryId createPagingConfig(long id) {
        // The second and third constructor parameters take their Kotlin defaults
        return new CategoryId(id, java.util.Collections.emptyList(), false);
    }
}
