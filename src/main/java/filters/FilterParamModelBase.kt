package filters

/** A filter/search list item; id() tells items apart. */
interface FilterParamModelBase {
    fun id(): Long
}
