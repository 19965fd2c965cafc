/*
 * Keeps the current input type in Compose mutable state, so composition that reads it observes
 * later assignments.
 */
package inputtype

import androidx.compose.runtime.mutableStateOf

/**
 * Holds the current [InputType] in Compose state.
 */
class InputTypeState(
    initialInputType: InputType,
    private val scope: (InputType) -> Boolean
) : ResultHandler
{
    
    private val inputTypeHolder = mutableStateOf(initialInputType)
    
    // Has no field of its own; reads and writes go to the state holder.
    override var inputType: InputType
        get() = inputTypeHolder.value
        set(value) { inputTypeHolder.value = value }
}
