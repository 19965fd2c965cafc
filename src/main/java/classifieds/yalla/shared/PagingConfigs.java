package classifieds.yalla.shared;

import category.CategoryId;

public abstract class PagingConfigs {
    /**
     * Only id comes from the caller; every other CategoryId field takes its default.
     */
    public static final CategoryId createPagingConfig(long id) {
        // Mask 6: the second and third constructor parameters take their defaults
        return new CategoryId(id, null, false, 6, null);
    }
}
