package inputtype

// Simple value class to represent input types in a type-safe way
@JvmInline
value class InputType(private val raw: Int)
{
    companion object
    {
        val Touch = InputType(1)
        val Keyboard = InputType(2)
    }
    
    /**
     * Matches by raw value, so any value other than the two constants prints "Error".
     */
    override fun toString(): String = when (this)
    {
        Touch -> "Touch"
        Keyboard -> "Keyboard"
        else -> "Error"
    }
}
