package validation

import form.FormValidator
import javax.inject.Inject

/** The input validator that AppBindingsModule binds as the forms' FormValidator. */
class InputValidator @Inject constructor() : FormValidator
