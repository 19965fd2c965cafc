package form

/** What a form asks of its input validator; AppBindingsModule binds it. */
interface FormValidator
