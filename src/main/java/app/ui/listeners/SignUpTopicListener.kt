/*
 * On click, builds the "join_tgtg" help-desk category and passes it to the view model's listener
 * through onCategorySelected. The question list depends on settings. The career and education
 * buttons show only when their URLs are non-null, and a store-owner question is added when
 * settings are not business. The current order, if any, is attached last.
 */
package app.ui.listeners

import android.view.View
import app.helpdesk.HelpDeskCategory
import app.helpdesk.HelpDeskQuestion
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import config.SettingsManager

class SignUpTopicListener(val activity: ChooseTopicActivity): Function1<View, Unit> {
    override fun invoke(view: View) {
        val model = activity.getViewModel()
        // A null listener means the category and its questions are never built. Only
        // "suggest_store" shows its button unconditionally, with btnAction 6. "how_can_i_help" has
        // no button but sets showInstagramBtn.
        model.listener?.onCategorySelected(
            HelpDeskCategory(
                category = R.string.helpdesk_topic_sign_up, tag = "join_tgtg", listOfQuestions = arrayListOf(
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_sign_up_question_i_know_a_store,
                        answer = R.string.helpdesk_topic_sign_up_answer_i_know_a_store,
                        tag = "suggest_store",
                        shouldShowBtn = true,
                        btnTxt = R.string.helpdesk_btn_recommend_store,
                        btnAction = 6
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_sign_up_question_work_at_tgtg,
                        answer = R.string.helpdesk_topic_sign_up_answer_work_at_tgtg,
                        tag = "want_to_work_at_tgtg",
                        shouldShowBtn = SettingsManager.instance.getSettings().careersUrl != null,
                        btnTxt = R.string.helpdesk_btn_go_to_career_site,
                        btnAction = 9
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_sign_up_question_how_to_help,
                        answer = R.string.helpdesk_topic_sign_up_answer_how_to_help,
                        tag = "how_can_i_help",
                        shouldShowBtn = false,
                        showInstagramBtn = true
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_sign_up_question_school_project,
                        answer = R.string.helpdesk_topic_sign_up_answer_school_project,
                        tag = "school_project",
                        shouldShowBtn = SettingsManager.instance.getSettings().educationUrl != null,
                        btnTxt = R.string.helpdesk_btn_go_to_education_site,
                        btnAction = 10
                    )
                ).apply {
                    // The button flags read SettingsManager.instance, while this check reads
                    // model.settingsManager. When isBusiness is false, "join_as_store" (btnAction
                    // 8) goes to index 1, giving suggest_store, join_as_store,
                    // want_to_work_at_tgtg, how_can_i_help, school_project. When it is true, the
                    // four base questions stay as listed.
                    if(!model.settingsManager.getSettings().isBusiness)
                        add(1, HelpDeskQuestion(
                            question = R.string.helpdesk_topic_sign_up_question_store_owner,
                            answer = R.string.helpdesk_topic_sign_up_answer_store_owner,
                            tag = "join_as_store",
                            shouldShowBtn = true,
                            btnTxt = R.string.helpdesk_btn_join_us,
                            btnAction = 8
                        ))
                }
            ).apply {
                // A null getOrder() leaves the category's order as constructed; otherwise a second
                // call supplies the value.
                if (model.getOrder() != null) {
                    order = model.getOrder()
                }
            })
    }
}
