package com.app.tgtg.activities.recommendation

import ui.BaseActivity

/**
 * The recommendations screen, opened from a sold-out item's panel with the item's id in the
 * "item_id" extra.
 */
class RecommendationActivity : BaseActivity()
