/*
 * Base Glide resource that holds one non-null value and hands it back as the resource.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public abstract class ResourceWrapper implements Resource {
    
    protected final Object value;

    public ResourceWrapper(Object object) {
        this.value = Preconditions.checkNotNull(object);
    }

    @Override
    public final int getSize() {
        // The size is fixed at 1 for any value, and because the method is final, subclasses cannot
        // change it.
        return 1;
    }

    @Override
    public void recycle() {}

    @Override
    public Class getResourceClass() {
        // Reports the runtime class of the held value.
        return this.value.getClass();
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
