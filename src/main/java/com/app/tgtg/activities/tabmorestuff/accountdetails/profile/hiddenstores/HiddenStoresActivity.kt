/*
 * Builds the unlocked-stores screen and drives it from its view model. The explanation text is
 * shown only while the view model's visibility state is 1, and each navigation request it posts is
 * turned into an intent and started. The info button's clicks go to a ClickActionListener made
 * with 9 and this activity; the unlock button posts a DispatchRunnable made with 16 and this
 * activity to its own view.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.dispatch.DispatchRunnable
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import ui.BaseActivity

/**
 * The stores the user unlocked with a code: explains them on request and opens the screen that
 * unlocks one more.
 */
class HiddenStoresActivity : BaseActivity() {

    val viewModel by viewModels<HiddenStoresViewModel>()

    /**
     * Returns the same lazily created view model as the property.
     */
    fun viewModel(): HiddenStoresViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.profile_unlocked_stores)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
        val content = findViewById<LinearLayout>(R.id.screenContent)
        val explanation = TextView(this).apply { setText(R.string.hidden_stores_explanation) }
        val infoButton = Button(this).apply {
            setText(R.string.hidden_stores_info)
            setOnClickListener(ClickActionListener(9, this@HiddenStoresActivity))
        }
        val unlockButton = Button(this).apply {
            setText(R.string.hidden_stores_unlock)
            setOnClickListener { it.post(DispatchRunnable(16, this@HiddenStoresActivity)) }
        }
        content.addView(infoButton)
        content.addView(explanation)
        content.addView(unlockButton)
        viewModel.visibilityState().observe(this) { explanation.visibility = if (it == 1) View.VISIBLE else View.GONE }
        viewModel.navigationEvent.observe(this) { request ->
            val intent = Intent(this, request.destination).putExtras(request.extras)
            if (request.clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (request.forResult) startActivityForResult(intent, 0) else startActivity(intent)
            // The transition override comes right after the start so it applies to that change of
            // screen; finishing comes last, after the new screen has been started.
            if (request.slideIn) overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            if (request.finishCurrent) finish()
        }
    }
}
