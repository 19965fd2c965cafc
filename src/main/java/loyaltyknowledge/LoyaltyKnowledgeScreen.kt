/*
 * Names LoyaltyKnowledgeContent as this screen's controller, with a null bundle.
 */
package loyaltyknowledge

import classifieds.yalla.shared.conductor.screens.ControllerScreen

class LoyaltyKnowledgeScreen : ControllerScreen(LoyaltyKnowledgeContent::class, null)
