package commands

import conductor.router.commands.ResultData

/** Goes one screen back; the navigator finishes the activity when its router cannot. */
class NavigateBack : ResultData
