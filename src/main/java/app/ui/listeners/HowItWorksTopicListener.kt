/*
 * On each click, builds the help-desk category tagged "how_it_works" and hands it to the view
 * model's listener through onCategorySelected. The category carries twelve fixed questions. Each
 * is a pair of string resources plus a tag, with optional button or Instagram flags. A settings
 * flag decides whether a thirteenth, best-before question is inserted. The view model's current
 * order, when there is one, is attached before the category is passed on.
 */
package app.ui.listeners

import android.view.View
import app.helpdesk.HelpDeskCategory
import app.helpdesk.HelpDeskQuestion
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity

class HowItWorksTopicListener(val activity: ChooseTopicActivity): Function1<View, Unit> {
    override fun invoke(view: View) {
        // A fresh category and list are built on every click, so the conditional insert below
        // never piles up across repeated clicks.
        val model = activity.getViewModel()
        // With a null listener, the safe call skips its argument entirely, so no category is built
        // and neither settings nor order are read. Among the fixed questions, only
        // "no_stores_nearby" sets showInstagramBtn. Only "how_to_delete_account" shows a button,
        // with helpdesk_btn_go_to_privacy as its text and btnAction 11.
        model.listener?.onCategorySelected(
            HelpDeskCategory(
                category = R.string.helpdesk_topic_how_does_it_work, tag = "how_it_works", listOfQuestions = arrayListOf(
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_how_it_works,
                        answer = R.string.helpdesk_topic_how_it_works_answer_how_it_works,
                        tag = "how_does_tgtg_work"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_how_store_know,
                        answer = R.string.helpdesk_topic_how_it_works_answer_how_store_know,
                        tag = "how_do_stores_know_whats_left"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_why_cant_i_know_content,
                        answer = R.string.helpdesk_topic_how_it_works_answer_why_cant_i_know_what_is_in,
                        tag = "why_cant_you_tell_whats_in_the_bag"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_allergies,
                        answer = R.string.helpdesk_topic_how_it_works_answer_allergies,
                        tag = "diet_preferences_and_allergies"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_no_stores_near_me,
                        answer = R.string.helpdesk_topic_how_it_works_answer_no_stores_near_me,
                        tag = "no_stores_nearby",
                        showInstagramBtn = true
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_do_i_need_phone_with_me,
                        answer = R.string.helpdesk_topic_how_it_works_answer_do_i_need_phone_with_me,
                        tag = "do_i_need_to_bring_my_phone"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_how_do_i_add_payment_card,
                        answer = R.string.helpdesk_topic_how_it_works_answer_how_do_i_add_payment_card,
                        tag = "how_to_add_payment_card"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_other_pick_up_order,
                        answer = R.string.helpdesk_topic_how_it_works_answer_other_pick_up_order,
                        tag = "can_somebody_else_collect"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_notify_me_when_store_add_bag,
                        answer = R.string.helpdesk_topic_how_it_works_answer_notify_me_when_store_add_bag,
                        tag = "can_i_get_stock_notifications"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_can_i_pay_with_cash,
                        answer = R.string.helpdesk_topic_how_it_works_answer_can_i_pay_with_cash,
                        tag = "can_i_pay_with_cash"
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_how_to_delete_my_account,
                        answer = R.string.helpdesk_topic_how_it_works_answer_how_to_delete_my_account,
                        tag = "how_to_delete_account",
                        shouldShowBtn = true,
                        btnTxt = R.string.helpdesk_btn_go_to_privacy,
                        btnAction = 11
                    ),
                    HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_i_have_contacted_you,
                        answer = R.string.helpdesk_topic_how_it_works_answer_i_have_contacted_you,
                        tag = "waiting_for_reply"
                    )
                )
            ).apply {
                // Inside apply, this is the new category, so listOfQuestions and order below are
                // its properties. Index 4 places "expiry_dates" after
                // "diet_preferences_and_allergies" and pushes "no_stores_nearby" to index 5,
                // giving 13 questions. Without the flag the list stays at 12.
                if(model.settingsManager.getSettings().canShowBestBeforeExplainer) {
                    // ArrayList.add(index, element) accepts any index up to the current size, here
                    // 12, so 4 is in range. This is the only question in the category that sets a
                    // title.
                    this.listOfQuestions.add(4, HelpDeskQuestion(
                        question = R.string.helpdesk_topic_how_it_works_question_food_was_not_fresh,
                        answer = R.string.helpdesk_topic_how_it_works_answer_food_was_not_fresh,
                        tag = "expiry_dates",
                        title = R.string.helpdesk_topic_how_it_works_title_food_was_not_fresh,
                    ))
                }

                // getOrder() is called a second time to assign the value. A null result leaves
                // order as HelpDeskCategory's constructor set it.
                if (model.getOrder() != null) {
                    order = model.getOrder()
                }
            })
    }
}
