/*
 * Exposes two view-tag resource ids from R.id as non-final static int fields.
 */
package poolingcontainer;

import com.lalafo.R;

public abstract class PoolingContainerTags {
    public static int is_pooling_container_tag = R.id.is_pooling_container_tag;
    public static int pooling_container_listener_holder_tag = R.id.pooling_container_listener_holder_tag;
}
