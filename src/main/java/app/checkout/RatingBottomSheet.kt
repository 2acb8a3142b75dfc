/*
 * Runs a multi-step order-rating dialog as a bottom sheet, driven by an integer state that
 * advance() moves forward one step per call. A positive rating goes to reason chips and then to a
 * bag-contents text step. Otherwise it shows an intro, then content stars with optional reasons,
 * then service stars with optional reasons, then bag contents. sendRating() posts the current
 * OrderRatingItem in a coroutine and reports back through the listener and the activity result.
 * Each step records sheetHeight, changes view visibility and lets a global-layout listener animate
 * the sheet height through the shared BottomSheetBehavior.
 */
package app.checkout

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.getSystemService
import androidx.legacy.widget.Space
import analytics.Analytics
import analytics.TrackingEvent
import app.api.ServiceLocator as ApiClient
import views.ViewFinder
import com.app.tgtg.R
import com.app.tgtg.customview.ActionEditText
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.RatingBottomSheetBinding
import app.http.isHttpError
import extensions.isNotNullOrEmpty
import extensions.setOnClick
import listeners.ReasonChipClickListener
import app.ordersections.OrderRatingFragment
import rating.ReasonType
import app.util.SimpleAnimatorListener
import auth.AuthManager as TokenManager
import utils.dp
import utils.fadeIn
import utils.fadeOut
import utils.prepareFeedbackViews
import utils.prepareViews
import utils.showError
import utils.sumHeights
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.ArrayList

/**
 * The positive flag picks the flow in advance(), redeemed picks the activity result written after
 * a successful send, and source is sent with the final analytics event only when it is not null or
 * empty.
 */
class RatingBottomSheet(
    val activity: Activity,
    val order: Order,
    val orderRating: OrderRatingItem,
    val scope: CoroutineScope,
    val listener: OrderRatingFragment.RatingListener,
    val positive: Boolean,
    val redeemed: Boolean,
    val source: String?
) : BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme) {

    /**
     * Convenience constructor that fixes redeemed to false and gives source a fixed label.
     */
    constructor(
        activity: Activity,
        order: Order,
        orderRating: OrderRatingItem,
        scope: CoroutineScope,
        listener: OrderRatingFragment.RatingListener,
        positive: Boolean
    ) : this(
        activity,
        order,
        orderRating,
        scope,
        listener,
        positive = positive,
        redeemed = false,
        source = "Discover"
    )

    val binding: RatingBottomSheetBinding

    /**
     * Ordered from one star to five, so index i is the star for score i + 1; applyStarRating
     * relies on this order.
     */
    val starViews: ArrayList<ImageView>

    /**
     * Listed as rows by showReasons when the content score is below 4.
     */
    val contentReasons = arrayListOf(
        ReasonType.CONTENT_NOTHING_IN_PARTICULAR,
        ReasonType.CONTENT_NOT_ENOUGH_FOOD,
        ReasonType.CONTENT_NOT_ENOUGH_VARIETY,
        ReasonType.CONTENT_NOT_FRESH,
        ReasonType.CONTENT_BAD_TASTE,
        ReasonType.CONTENT_EXPECTED_SOMETHING_ELSE,
        ReasonType.CONTENT_OTHER_REASON
    )
    /**
     * Read by sendRating, which reports CONTENT_NOT_FRESH to the listener and adds the reason to
     * the final analytics event.
     */
    var selectedContentReason: ReasonType? = null

    val serviceReasons = arrayListOf(
        ReasonType.STOREEXPERIENCE_NOTHING_IN_PARTICULAR,
        ReasonType.STOREEXPERIENCE_UNTRAINED_STAFF,
        ReasonType.STOREEXPERIENCE_FELT_UNWELCOME,
        ReasonType.STOREEXPERIENCE_SWIPING_CONFUSION,
        ReasonType.STOREEXPERIENCE_LONG_WAIT,
        ReasonType.STOREEXPERIENCE_BAD_PACKING,
        ReasonType.STOREEXPERIENCE_OTHER_REASON
    )
    /**
     * Read by sendRating only for the Service_Reason analytics entry.
     */
    var selectedServiceReason: ReasonType? = null

    /**
     * Shown as chips in the positive flow instead of stars.
     */
    val goodReasons = arrayListOf(
        ReasonType.GOOD_RATING_REASON_GREAT_VALUE,
        ReasonType.GOOD_RATING_REASON_GREAT_AMOUNT,
        ReasonType.GOOD_RATING_REASON_DELICIOUS_FOOD,
        ReasonType.GOOD_RATING_REASON_FRIENDLY_STAFF,
        ReasonType.GOOD_RATING_REASON_GREAT_VARIETY,
        ReasonType.GOOD_RATING_REASON_QUICK_COLLECTION
    )

    /**
     * Added to the final analytics event only when it holds at least one entry.
     */
    val positiveFeedback: ArrayList<String> by lazy {
        arrayListOf()
    }

    /**
     * Holds one of the STATE_ constants; advance() switches on it and applyStarRating uses it to
     * choose which score a star tap sets.
     */
    var state = STATE_NONE

    /**
     * Extra height added to the summed view heights when the bag-contents step sizes the sheet.
     */
    val padding: Int
    /**
     * Height of the root view recorded just before a step changes its views; it is the start
     * height of each animation and the limit below which animateHeight sets the peek height.
     */
    var sheetHeight = 0
    var targetHeight = 0
    private val behavior: BottomSheetBehavior<View>

    /**
     * Runs inflate, view lookup, binding, click wiring and behavior setup in that order, then ends
     * by calling advance(), so the STATE_NONE step runs inside the constructor.
     */
    init {
        val dialogLayout =
            layoutInflater.inflate(R.layout.order_rating_bottom_sheet, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun <T : View> requireView(id: Int): T {
            // The lookup result is cast unchecked; a missing view throws a NullPointerException
            // naming the resource, and a view of the wrong type would fail later at its use.
            @Suppress("UNCHECKED_CAST")
            return ViewFinder.findChildViewById(dialogLayout, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + dialogLayout.resources.getResourceName(id)
                )
        }

        val bagContentsScope = requireView<LinearLayout>(R.id.bagContentsScope)
        val bodyText = requireView<TextView>(R.id.bodyText)
        val border = requireView<View>(R.id.border)
        val bottomSpace = requireView<Space>(R.id.bottomSpace)
        val btnNegative = requireView<Button>(R.id.btnNegative)
        val btnPositive = requireView<Button>(R.id.btnPositive)
        // The content scope and the sheet container are looked up only so a missing view fails
        // here; the results are not kept.
        requireView<LinearLayout>(R.id.contentScope)
        val editBagContents = requireView<ActionEditText>(R.id.editBagContents)
        val ivClose = requireView<ImageView>(R.id.ivClose)
        requireView<ConstraintLayout>(R.id.ratingBottomSheet)
        val reasonsList = requireView<LinearLayout>(R.id.reasonsList)
        val reasonsTitle = requireView<TextView>(R.id.reasonsTitle)
        val scrollViewForList = requireView<ScrollView>(R.id.scrollViewForList)
        val starFive = requireView<ImageView>(R.id.starFive)
        val starFour = requireView<ImageView>(R.id.starFour)
        val starOne = requireView<ImageView>(R.id.starOne)
        val starThree = requireView<ImageView>(R.id.starThree)
        val starTwo = requireView<ImageView>(R.id.starTwo)
        val title = requireView<TextView>(R.id.title)
        val topSpace = requireView<Space>(R.id.topSpace)

        // The inflated root must be a CoordinatorLayout, or this cast throws ClassCastException.
        binding = RatingBottomSheetBinding(
            dialogLayout as CoordinatorLayout,
            bagContentsScope,
            bodyText,
            border,
            bottomSpace,
            btnNegative,
            btnPositive,
            editBagContents,
            ivClose,
            reasonsList,
            reasonsTitle,
            scrollViewForList,
            starFive,
            starFour,
            starOne,
            starThree,
            starTwo,
            title,
            topSpace
        )

        binding.run {
            starViews = arrayListOf(starOne, starTwo, starThree, starFour, starFive)

            // Must come before root.parent is read below, since the root only gets a parent once
            // it is placed in the dialog.
            setContentView(root)
            window?.let {
                it.attributes.windowAnimations = R.style.DialogAnimation
            }

            // Closing here reports an unfinished rating and sends nothing.
            ivClose.setOnClick {
                listener.onRatingFinished(false, false)
                dismiss()
            }

            // Initial handler only; later steps replace this listener with step-specific actions.
            btnPositive.setOnClick {
                advance()
            }
            // Sends the scores as final, with analytics, and closes without going through the
            // remaining steps.
            btnNegative.setOnClick {
                sendRating(true)
                dismiss()
            }

            val bottomSheet = root.parent as View
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                // Answers every state change by asking for the expanded state again.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // nothing
                }
            })
        }

        padding = 32.dp
        Analytics.instance.track(TrackingEvent.SCREEN_RATING_ELABORATED, null)
        advance()
    }

    /**
     * Outside taps and the back key cannot dismiss the sheet, so it closes only through its own
     * buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Each branch sets the next state before doing its work. Negative path: NONE, INTRO,
     * INTRO_FADEOUT, RATING1_ENTERED, REASONS1_ENTERED, RATING2_ENTERED, BAGCONTENTS_ENTERED, then
     * a final send and dismiss. Positive path: NONE, POSITIVE_REASONS_ENTERED,
     * BAGCONTENTS_ENTERED, then the same final send.
     */
    fun advance() {
        binding.run {
            when (state) {

                STATE_NONE -> {
                    if (positive) {
                        state = STATE_RATING_POSITIVE_REASONS_ENTERED

                        val reasonViews = goodReasons
                        // Recorded before the stars are hidden, so the animation starts from the
                        // height the sheet had with them.
                        sheetHeight = root.height
                        starViews.forEach { it.visibility = View.GONE }
                        val scrollViews =
                            listOf<View>(scrollViewForList, btnPositive, bottomSpace, ivClose)

                        reasonViews.forEach { reason ->
                            ReasonChipView(this@RatingBottomSheet.context).apply {
                                setReason(reason)
                                reasonsList.addView(this)
                                setOnClickListener(ReasonChipClickListener(this, this@RatingBottomSheet, 1))
                            }
                        }

                        title.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_title)
                        bodyText.text = context.getString(R.string.order_rating_bottomsheet_positive_feedback_body_text)
                        btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                        btnPositive.setOnClick(SubmitRatingClick(this@RatingBottomSheet))
                        ivClose.setOnClick(DismissClick(this@RatingBottomSheet))

                        // Target peek height handed to the layout listener for the chip step.
                        val peekHeight = 540.dp

                        scrollViews.prepareFeedbackViews()
                        root.viewTreeObserver.addOnGlobalLayoutListener(
                            ContentLayoutListener(
                                peekHeight,
                                root,
                                this@RatingBottomSheet,
                                scrollViews
                            )
                        )

                    } else {
                        state = STATE_RATING_INTRO
                        val views = listOf<TextView>(title, bodyText, btnPositive, btnNegative)
                        title.text = context.getString(R.string.order_rating_bottomsheet_title_intro)
                        bodyText.text = context.getString(R.string.order_rating_bottomsheet_description_intro)
                        views.fadeIn()
                    }
                }

                STATE_RATING_INTRO -> {
                    state = STATE_RATING1_INTRO_FADEOUT

                    // The state already reads INTRO_FADEOUT, so any advance() made after the fade
                    // runs the content-star step.
                    root.fadeOut(RatingRevealAction(this@RatingBottomSheet))
                }

                STATE_RATING1_INTRO_FADEOUT -> {
                    state = STATE_RATING1_ENTERED
                    // Non-final send: posts the current scores and sets the activity result, but
                    // tracks no rated event.
                    sendRating(false)

                    // Mutable flag shared with every star's click action; it becomes true only
                    // when content reasons are shown.
                    val contentFlow = Ref.BooleanRef()
                    btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                    starViews.forEach { starView ->
                        starView.setOnClick(
                            ContinueClickAction(
                                this@RatingBottomSheet,
                                contentFlow
                            )
                        )
                    }

                    // By now sendRating has copied the overall score into a zero content score, so
                    // overall 3 with content 0 gives 3 and shows reasons, while 4 or 5 shows only
                    // the next button.
                    if (orderRating.content.score < 4) {
                        contentFlow.element = true
                        showReasons("content", contentReasons)
                    } else {
                        showNextButton()
                    }
                }

                STATE_RATING1_ENTERED -> {
                    state = STATE_REASONS1_ENTERED

                    // Recorded before the reason views are hidden so the collapse starts from the
                    // current height.
                    sheetHeight = root.height
                    val views =
                        listOf(reasonsTitle, scrollViewForList, btnPositive, border, bottomSpace)

                    starViews.forEach { starView ->
                        starView.setOnClick(RatingClickHandler(this@RatingBottomSheet))
                    }

                    // Target peek height handed to the layout listener after the reason views are
                    // hidden.
                    val peekHeight = 190.dp

                    // Hidden before layout so the listener measures the sheet without the content
                    // reasons.
                    views.forEach {
                        it.visibility = View.GONE
                    }

                    root.viewTreeObserver.addOnGlobalLayoutListener(
                        RatingLayoutListener(
                            peekHeight,
                            root,
                            this@RatingBottomSheet,
                            views
                        )
                    )
                }

                STATE_REASONS1_ENTERED -> {
                    state = STATE_RATING2_ENTERED
                    // Also fills a zero service score from the overall score before the check
                    // below.
                    sendRating(false)

                    val serviceFlow = Ref.BooleanRef()
                    btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_next)
                    starViews.forEach { starView ->
                        starView.setOnClick(ServiceStarClickListener(this@RatingBottomSheet, serviceFlow))
                    }

                    // Same rule as the content step: below 4 shows service reasons, otherwise only
                    // the next button.
                    if (orderRating.service.score < 4) {
                        serviceFlow.element = true
                        showReasons("service", serviceReasons)
                    } else {
                        showNextButton()
                    }
                }

                STATE_RATING2_ENTERED -> {
                    state = STATE_BAGCONTENTS_ENTERED
                    showBagContents()
                }

                STATE_RATING_POSITIVE_REASONS_ENTERED -> {
                    state = STATE_BAGCONTENTS_ENTERED
                    showBagContents()
                }

                // Last step: the final send carries analytics, then the sheet closes.
                STATE_BAGCONTENTS_ENTERED -> {
                    sendRating(true)
                    dismiss()
                }
            }
        }
    }

    /**
     * Fills unset scores, then in the given scope ensures a token, posts the rating, retries once
     * after a token refresh on 401, and on the main thread notifies the listener, tracks analytics
     * when finalSubmit is true and sets the activity result. Any throwable from these steps is
     * shown through showError.
     */
    fun sendRating(finalSubmit: Boolean) {
        // A zero score counts as unset and takes the overall score; for example overall 2 and
        // content 0 send content 2.
        if (orderRating.content.score == 0) {
            orderRating.content.score = orderRating.overall.score
        }

        if (orderRating.service.score == 0) {
            orderRating.service.score = orderRating.overall.score
        }

        scope.launch {
            suspend fun rateOrder() {
                // Creates the shared API client on first use.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient(false)
                }
                // A non-successful response becomes an HttpException so the 401 check below can
                // see its status.
                ApiClient.instance!!.api.rateOrder(order.orderId, orderRating)
                    .let { if (!it.isSuccessful) throw HttpException(it) }
            }
            try {
                TokenManager.ensureToken()
                try {
                    rateOrder()
                } catch (e: Exception) {
                    // Retries only once and only when the refresh succeeds; every other failure
                    // goes to the outer catch.
                    if (isHttpError(HttpURLConnection.HTTP_UNAUTHORIZED, e) &&
                        TokenManager.refreshToken()
                    ) {
                        rateOrder()
                    } else {
                        throw e
                    }
                }

                // Listener calls and setResult run on the main thread.
                withContext(Dispatchers.Main) {
                    if (positive) {
                        // Passes true only for an overall score of exactly 5.
                        listener.onPositiveRated(orderRating.overall.score == 5)
                    } else {
                        // The second argument is true only when the chosen content reason is
                        // CONTENT_NOT_FRESH.
                        listener.onRatingFinished(true, selectedContentReason == ReasonType.CONTENT_NOT_FRESH)
                    }
                    if (finalSubmit) {

                        var analyticsData: Map<String, Any?> = mapOf(
                            "Overall" to orderRating.overall.score,
                            "Content" to orderRating.content.score,
                            "Service" to orderRating.service.score
                        )

                        // Reasons are recorded by their value and only when one was picked.
                        selectedContentReason?.let { analyticsData = analyticsData + ("Content_Reason" to it.value) }
                        selectedServiceReason?.let { analyticsData = analyticsData + ("Service_Reason" to it.value) }

                        if (positiveFeedback.isNotNullOrEmpty()) {
                            analyticsData = analyticsData + ("Positive_Feedback" to positiveFeedback)
                        }

                        if (!source.isNullOrEmpty()) {
                            analyticsData = analyticsData + ("Source" to source)
                        }

                        val data = analyticsData
                        Analytics.instance.track(TrackingEvent.CORE_PURCHASE_RATED, data)
                    }

                    // Runs after every successful send, final or not; each call replaces the
                    // previous activity result.
                    val orderId = order.orderId
                    val data = Intent().apply {
                        putExtra("orderId", orderId)
                    }
                    // Redeemed orders return the order state with result code 130; others return
                    // the overall score with result code 128.
                    if (redeemed) {
                        data.putExtra("orderState", OrderState.REDEEMED)
                        activity.setResult(130, data)
                    } else {
                        data.putExtra("overallRating", orderRating.overall.score)
                        activity.setResult(128, data)
                    }
                }
            } catch (e: Throwable) {
                showError(context, e)
            }
        }
    }

    /** animate the star view sequence */
    fun applyStarRating(score: Int, onFinished: () -> Unit) {
        // Sets the content score in the two content states and the service score in the two
        // service states; in any other state the stars only change appearance.
        when (state) {
            STATE_RATING1_INTRO_FADEOUT, STATE_RATING1_ENTERED -> orderRating.content.score = score
            STATE_REASONS1_ENTERED, STATE_RATING2_ENTERED -> orderRating.service.score = score
            else -> {
                // do nothing
            }
        }
        // Star i (from 0) fills at 100 + 10 × (i + 1) ms, so score 3 fills at 110, 120 and 130 ms
        // and onFinished runs at 330 ms.
        var delay: Long = 100
        (0 until score).forEach { index ->
            delay += 10
            Handler(Looper.getMainLooper()).postDelayed({
                // Skips indexes past the last star when score exceeds the star count.
                if (index < starViews.size) {
                    starViews[index].setImageResource(R.drawable.star_filled)
                }
            }, delay)
        }
        (score until starViews.size).forEach {
            starViews[it].setImageResource(R.drawable.star_deselected)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            onFinished()
        }, delay + 200)
    }

    fun showBagContents() {
        binding.run {
            val views =
                listOf<View>(topSpace, title, bodyText, bagContentsScope, btnPositive, bottomSpace)
            val hideViews = listOf<View>(border, reasonsTitle, scrollViewForList, btnNegative)

            title.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_title)
            bodyText.text = context.getString(R.string.ratingview_what_did_you_get_bottomsheet_subtitle)
            btnPositive.text = context.getString(R.string.order_rating_bottomsheet_btn_submit)
            btnPositive.setOnClick {
                // Stores the text only when it is not empty; otherwise bagContentsDescription is
                // left as it was.
                editBagContents.text?.let {
                    if (it.isNotEmpty()) {
                        orderRating.bagContentsDescription = it.toString()
                    }
                }
                // State is already BAGCONTENTS_ENTERED here, so this advance() sends the final
                // rating and dismisses.
                advance()
            }

            // Recorded before stars and reason views are hidden so the animation starts from the
            // old height.
            sheetHeight = root.height
            starViews.forEach {
                it.visibility = View.GONE
            }
            hideViews.forEach {
                it.visibility = View.GONE
            }
            views.prepareViews()
            root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed at once so the resize runs on the first layout pass only.
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // New height is the visible views' heights plus the fixed padding.
                    targetHeight = views.sumHeights() + padding

                    animateHeight(this@RatingBottomSheet, sheetHeight, targetHeight) {
                        views.fadeIn()
                    }
                }
            })
            // Focuses the text field and asks the input method to show the keyboard.
            editBagContents.run {
                requestFocus()
                this@RatingBottomSheet.context.getSystemService<InputMethodManager>()?.showSoftInput(
                    this,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }
    }

    /**
     * The id is handed to every row's click listener; the callers pass "content" or "service".
     */
    fun showReasons(id: String, reasons: ArrayList<ReasonType>) {
        binding.run {
            // Drops rows from an earlier reasons step before the new ones are added.
            reasonsList.removeAllViewsInLayout()

            sheetHeight = root.height
            val views =
                listOf<View>(reasonsTitle, scrollViewForList, btnPositive, border, bottomSpace)
            // One list instance is shared by every row's listener, so each listener sees all rows
            // once the loop ends.
            val reasonItems = arrayListOf<ReasonItemView>()
            reasons.forEach { reason ->
                ReasonItemView(this@RatingBottomSheet.context).apply {
                    setReason(reason)
                    reasonsList.addView(this)
                    reasonItems.add(this)

                    setOnClick(
                        ReasonItemClickListener(
                            reasonItems,
                            this,
                            this@RatingBottomSheet,
                            id
                        )
                    )
                }
            }

            // Target peek height handed to the layout listener for the reasons step.
            val peekHeight = 680.dp
            // Pins the peek to the current height before the new views change the layout.
            behavior.setPeekHeight(sheetHeight)
            views.prepareViews()
            root.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutScrollListener(
                    peekHeight,
                    root,
                    this@RatingBottomSheet,
                    views
                )
            )
        }
    }

    /**
     * Reveals the next button and grows the sheet by the button height plus the bottom space
     * height.
     */
    fun showNextButton() {
        binding.run {
            val views = listOf(btnPositive)
            sheetHeight = root.height
            views.prepareViews()
            root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    targetHeight = sheetHeight + views.sumHeights() + bottomSpace.height

                    animateHeight(this@RatingBottomSheet, sheetHeight, targetHeight) {
                        views.fadeIn()
                    }
                }
            })
        }
    }

    /**
     * Step values for the state field; only STATE_RATING_INTRO is private to this class.
     */
    companion object {

        const val STATE_NONE = 0
        private const val STATE_RATING_INTRO = 1
        const val STATE_RATING1_INTRO_FADEOUT = 2
        const val STATE_RATING1_ENTERED = 3
        const val STATE_REASONS1_ENTERED = 4
        const val STATE_RATING2_ENTERED = 5
        const val STATE_RATING_POSITIVE_REASONS_ENTERED = 6
        const val STATE_BAGCONTENTS_ENTERED = 7

    /**
     * Runs a 400 ms integer animation; each frame below dialog.sheetHeight collapses the sheet and
     * sets that value as the peek height, while frames at or above it change nothing. Callers pass
     * sheetHeight as fromHeight, so shrinking 800 to 500 sets peeks 799 down to 500, while growing
     * 500 to 700 sets no peek at all.
     */
    fun animateHeight(
        dialog: RatingBottomSheet,
        fromHeight: Int,
        toHeight: Int,
        endAction: () -> Unit
    ) {
        ValueAnimator.ofInt(fromHeight, toHeight).apply {
            addUpdateListener {
                val containerSize = it.animatedValue as Int
                val peekHeight = if (containerSize < dialog.sheetHeight) containerSize else -1
                // Values of zero or less are never set as a peek height.
                if (peekHeight > 0) {

                    with(dialog.behavior) {
                        setState(BottomSheetBehavior.STATE_COLLAPSED)
                        setPeekHeight(peekHeight)
                    }
                }
            }
            addListener(SimpleAnimatorListener().apply {
                // The end action, such as the fade-in, runs once the height animation ends.
                onEnd = { endAction() }
            })
            duration = 400
            start()
        }
    }

    /**
     * Maps a star's view id to a score from 1 to 5; any other id does nothing, and onFinished is
     * then never called.
     */
    fun onStarClicked(view: View, dialog: RatingBottomSheet, onFinished: () -> Unit) {
        when (view.id) {
            R.id.starOne -> dialog.applyStarRating(1, onFinished)
            R.id.starTwo -> dialog.applyStarRating(2, onFinished)
            R.id.starThree -> dialog.applyStarRating(3, onFinished)
            R.id.starFour -> dialog.applyStarRating(4, onFinished)
            R.id.starFive -> dialog.applyStarRating(5, onFinished)
            else -> {
                // nothing to do
            }
        }
    }
    }
}
