package factory.instance;

public interface InstanceFactory {
    /**
     * The implementations here throw IllegalArgumentException for arguments of the wrong type.
     */
    Object newInstanceWithArguments(Object obj);
}
