/*
 * Concrete controller for the loyalty knowledge screen; it only passes the view model on to
 * LoyaltyKnowledgeController.
 */
package loyaltyknowledge

import classifieds.yalla.loyalty_presentation.ui.knowledge.LoyaltyKnowledgeController
import classifieds.yalla.loyalty_presentation.ui.knowledge.LoyaltyKnowledgeViewModel

internal class LoyaltyKnowledgeContent(viewModel: LoyaltyKnowledgeViewModel) : LoyaltyKnowledgeController(viewModel)
