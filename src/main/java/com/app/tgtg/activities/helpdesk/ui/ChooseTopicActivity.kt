/*
 * Runs the help desk: the view model reports a chosen category, the activity lists that category's
 * questions in a dialog, and a picked question opens an answer dialog. The answer dialog can offer
 * a link taken from the app settings and always offers contact with support. Any order passed in
 * the intent is given to the view model and passed on to the contact screen through the category.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.helpdesk.HelpDeskCategory
import app.helpdesk.HelpDeskQuestion
import app.helpdesk.HelpDeskUrls
import app.ui.listeners.BackPressListener
import app.ui.listeners.HelpDialog
import app.ui.listeners.HowItWorksTopicListener
import app.ui.listeners.SignUpTopicListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.model.remote.Order
import errors.ErrorUtils

/**
 * The help desk: pick a topic, then one of its questions to read the answer. An answer can offer
 * a link to open and a way to contact support. Opened with an order in [EXTRA_ORDER] when the
 * help is about that order.
 */
class ChooseTopicActivity : AppCompatActivity(), ChooseTopicViewModel.CategoryListener {

    private val topicModel: ChooseTopicViewModel by viewModels()

    fun getViewModel(): ChooseTopicViewModel = topicModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_topic)
        // The extra is null when the screen is opened without an order.
        topicModel.setOrder(intent.getParcelableExtra<Order>(EXTRA_ORDER))
        // Registering here lets onCategorySelected receive the categories the view model reports.
        topicModel.listener = this
        ErrorUtils.setClickListener(findViewById(R.id.btnBack), BackPressListener(this))
        ErrorUtils.setClickListener(findViewById(R.id.topicHowItWorks), HowItWorksTopicListener(this))
        ErrorUtils.setClickListener(findViewById(R.id.topicSignUp), SignUpTopicListener(this))
    }

    override fun onCategorySelected(category: HelpDeskCategory) {
        val questions = category.listOfQuestions
        // The dialog lists the questions in the same order as questions, so which indexes straight
        // back into it.
        AlertDialog.Builder(this)
            .setTitle(category.category)
            .setItems(questions.map { getString(it.question) }.toTypedArray()) { _, which -> showAnswer(category, questions[which]) }
            .show()
    }

    private fun showAnswer(category: HelpDeskCategory, question: HelpDeskQuestion) {
        // The link is looked up only when the question shows a button; a null url hides that
        // button.
        val url = if (question.shouldShowBtn) targetUrl(question.btnAction) else null
        HelpDialog(this).apply {
            // A title resource of 0 means none, so the question text is used as the title.
            titleText = getString(if (question.title != 0) question.title else question.question)
            messageText = getString(question.answer)
            // The link button needs both a url and its label.
            if (url != null && question.btnTxt != null) {
                primaryText = getString(question.btnTxt)
                dismissAction = Runnable { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                delayDismissAction = true
            }
            secondaryText = getString(R.string.helpdesk_contact_us)
            // Contact is always offered, with the question's tracking value and the category's
            // order.
            callback = Runnable {
                startActivity(
                    Intent(this@ChooseTopicActivity, ContactUsActivity::class.java)
                        .putExtra(ContactUsActivity.EXTRA_TOPIC, question.trackingValue)
                        .putExtra(EXTRA_ORDER, category.order)
                )
            }
            closeBeforeCallback = true
        }.show()
    }

    /** The web page a button opens, from the app's settings; null when the settings name none. */
    private fun targetUrl(action: HelpDeskUrls?): String? {
        val settings = topicModel.settingsManager.getSettings()
        // Any other action, including null, gives no link.
        return when (action) {
            HelpDeskUrls.CAREERS -> settings.careersUrl
            HelpDeskUrls.EDUCATION -> settings.educationUrl
            HelpDeskUrls.PRIVACY -> settings.termsUrl
            else -> null
        }
    }

    companion object {
        const val EXTRA_ORDER = "order"
    }
}
