package conductor.router.commands

/** A navigation command sent through a ResultRouter to the registered navigator. */
interface ResultData
