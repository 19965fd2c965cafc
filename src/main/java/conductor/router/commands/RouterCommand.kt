package conductor.router.commands

import com.bluelinelabs.conductor.Router

/** A command the navigator runs on its Conductor router. */
interface RouterCommand : ResultData {
    fun execute(router: Router)
}
