/*
 * Shows the user's favorite items as a paged list, with separate views for loading, results or
 * errors, and an animated empty state. The fragment inflates its binding, attaches an adapter and
 * a scroll-driven pagination listener to the RecyclerView, and observes LiveData on the
 * activity-scoped view model to decide which view is visible. Paging state (page, isLoading,
 * isLastPage) lives in the view model and is changed both here and by FavoritesPaginationListener.
 * resetAndLoad clears the adapter and requests page 0, and scrolling requests the pages after it.
 * A screen-view event is sent at most once between pauses, and the items on screen are reported to
 * DeeplinkNavigator each time the paging callback fires.
 */
package app.favorites

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.item.response.Item
import analytics.Analytics
import analytics.DeeplinkNavigator
import analytics.DeeplinkSerializers
import analytics.TrackingEvent
import databinding.FavoriteListBinding
import app.checkout.LoadingDialog
import listeners.FavoritesForSaleListener
import navigation.ItemNavigator
import errors.ResultFlow
import util.ScreenNavigator
import util.observeWithOwner
import views.setOnSafeClickListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class FavoritesFragment : BaseFragment(),
    CoroutineScope,
    ItemActionListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Scoped to the host activity, so the paging fields and LiveData outlive this fragment's view
     * and are shared with the pagination listener.
     */
    val viewModel: FragmentFavoritesViewModel by activityViewModels()

    /**
     * Combined with the Main dispatcher in coroutineContext, so coroutines launched on this
     * fragment run on the UI thread under this job.
     */
    var job = Job()

    private val helper by lazy { LoadingDialog(requireContext()) }

    private var emptyAnimationView: LottieAnimationView? = null
    /**
     * Guards trackScreenView so it logs only once. onPause resets it, so each return to the screen
     * logs again.
     */
    private var eventTracked: Boolean = false
    private lateinit var paginationListener: FavoritesPaginationListener
    private var listType: DeeplinkSerializers? = null
    /**
     * Copied from MainActivity in onViewCreated and cleared after the first screen-view event, so
     * the widget source is attributed only once.
     */
    private var fromWidget: Boolean = false

    private var _binding: FavoriteListBinding? = null
    /**
     * Throws if read outside onCreateView..onDestroyView. Callbacks that can fire later check
     * _binding first.
     */
    private val binding get() = _binding!!

    override val screenType: ScreenNavigator.ScreenType
        get() = ScreenNavigator.ScreenType.FAVORITES

    /**
     * A fragment field rather than a view field, so it survives view destruction and is reattached
     * to each new RecyclerView in onViewCreated.
     */
    private var adapter = FavoritesAdapter(this, mutableListOf())
    private var isFirstLoad: Boolean = true
    private val layoutStateKey = "bundle_fav_recycler_layout"

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Removes every local entry with the same itemId, then checks whether any entries other than
     * type 2 remain. Example: entries [type 2, one favorite] minus that favorite leaves only type
     * 2, so the count is 0, the empty state shows and the activity hears false. The view model is
     * told last.
     */
    override fun removeItem(item: Item) {
        adapter.displayItems?.removeAll { it.item?.information?.itemId == item.information.itemId }
        adapter.notifyDataSetChanged()

        // A null displayItems list counts as 0 and also leads to the empty state.
        if ((adapter.displayItems?.filter { it.type != 2 }?.size ?: 0) == 0) {
            showEmptyState()
            if (requireActivity() is FavoritesForSaleListener) {
                (requireActivity() as FavoritesForSaleListener).onFavoritesChanged(false)
            }
        }

        viewModel.removeItem(item)
    }

    /**
     * Items without an itemId are ignored, so the click does nothing.
     */
    override fun onItemClicked(item: Item) {
        item.information.itemId?.let {
            ItemNavigator.openItem(
                requireActivity(),
                it,
                properties = null,
                scene = "FAVORITES",
                mSource = "Screen_Favorites"
            )
        }
    }

    /**
     * Hides the other views and fades the empty container in over 500 ms, then plays the Lottie
     * animation. A one-shot layout listener hides the title if the discover button does not fit.
     */
    fun showEmptyState() {
        binding.recycler.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.resultView.visibility = View.GONE

        _binding?.let {
            it.emptyState.container.apply {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first so the check runs only on the first layout pass after
                        // showing, not on every later layout.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // The view may be destroyed before the layout pass arrives.
                        _binding?.let {
                            // Hide the title when the discover button does not fully fit on screen
                            val gotoDiscoverBtn: View = binding.emptyState.gotoDiscoverBtn
                            var fullyVisible = false
                            if (gotoDiscoverBtn.isShown) {
                                val rect = Rect()
                                // getGlobalVisibleRect reports only the unclipped part. Example: a
                                // 48px button with 30px on screen gives 30 < 48, so the title is
                                // hidden. The title is not made visible again here.
                                if (gotoDiscoverBtn.getGlobalVisibleRect(rect) &&
                                    rect.height() >= gotoDiscoverBtn.height
                                ) {
                                    fullyVisible = true
                                }
                            }
                            if (!fullyVisible) {
                                binding.emptyState.emptyTitle.visibility = View.GONE
                            }
                        }
                    }
                })
                // Alpha is set to 0 before VISIBLE so the container does not flash at full opacity
                // before the fade.
                alpha = 0.0f
                visibility = View.VISIBLE
                animate().apply {
                    alpha(1.0f)
                    duration = 500L
                    withEndAction { emptyAnimationView?.playAnimation() }
                    start()
                }
            }
        }

        // Opens the Discover screen without a transition animation.
        binding.emptyState.gotoDiscoverBtn.setOnSafeClickListener {
            ScreenNavigator(requireActivity()).apply {
                setScreenType(ScreenNavigator.ScreenType.DISCOVER)
                animated = false
            }.navigate()
        }
        trackScreenView(true)
    }

    /**
     * Whichever caller runs first while eventTracked is false sets Is_Empty. For example, if
     * showEmptyState runs before the items observer, the event says empty and the later call is
     * ignored until onPause.
     */
    private fun trackScreenView(isEmpty: Boolean) {
        if (!eventTracked) {
            val props = HashMap<String, Any>().apply {
                put("Is_Empty", isEmpty)
                if (fromWidget) put("Source", "Widget")
            }
            Analytics.logEvent(TrackingEvent.SCREEN_FAVORITES, props)
            eventTracked = true
            fromWidget = false
        }
    }

    override fun onPause() {
        super.onPause()
        eventTracked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the scroll position under layoutStateKey. The value is null if the view is
        // already gone.
        outState.putParcelable(layoutStateKey, _binding?.recycler?.layoutManager?.onSaveInstanceState())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FavoriteListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references after the view is destroyed. Fields such as adapter and job are
        // kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.recycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // A non-null listType lets trackVisibleItems proceed.
        listType = DeeplinkSerializers.FAVORITE_LIST
        binding.recycler.layoutManager = object : LinearLayoutManager(context) {}
        // The listener reads its state from the view model. VisibleItemsListener calls
        // trackVisibleItems back when the paging callback fires.
        paginationListener = FavoritesPaginationListener(
            this,
            viewModel.visibleThreshold,
            binding.recycler.layoutManager!!,
            VisibleItemsListener(this)
        )

        binding.recycler.addOnScrollListener(paginationListener)

        binding.recycler.setHasFixedSize(true)
        binding.recycler.adapter = adapter
        // The flag is cleared on the activity so a later view recreation does not count as coming
        // from the widget again.
        val activity = requireActivity()
        if (activity is MainActivity) {
            fromWidget = activity.fromWidget
            activity.fromWidget = false
        }
        // Any new item list ends loading, shows the list and logs a non-empty screen view, unless
        // a view was already logged.
        viewModel.items.observeWithOwner(viewLifecycleOwner) {
            viewModel.isLoading = false
            binding.swipeRefresh.isRefreshing = false
            showList()
            trackScreenView(false)
        }
        viewModel.favoriteCount.observe(viewLifecycleOwner) { count ->
            if (activity is FavoritesForSaleListener) {
                activity.onFavoritesChanged(count > 0)
            }
        }
        viewModel.result.observeWithOwner(viewLifecycleOwner) { onItemsLoaded(it) }
        // If filterType already holds a value, LiveData delivers it once the view lifecycle
        // starts. That triggers another resetAndLoad after the one below.
        viewModel.filterType.observe(viewLifecycleOwner) { resetAndLoad() }
        viewModel.itemCount.observe(viewLifecycleOwner) { count ->
            if (count == 0) showEmptyState()
        }
        binding.swipeRefresh.setOnRefreshListener {
            resetAndLoad()
        }
        resetAndLoad()

        emptyAnimationView = binding.emptyState.animationView
        emptyAnimationView?.let {
            // The composition loads asynchronously and is set on the view when ready.
            LottieCompositionFactory.fromAsset(context, "emptycard.json").addListener { composition ->
                it.setComposition(composition)
            }
        }
        // The subscription is held by the activity's disposables, not the view lifecycle, which is
        // why the callback checks _binding.
        val mainActivity = activity as MainActivity
        mainActivity.addDisposable(
            mainActivity.observeMargins().subscribe { margins ->
                _binding?.let {
                    binding.contentContainer.setPadding(
                        binding.contentContainer.paddingLeft,
                        margins.top,
                        binding.contentContainer.paddingRight,
                        binding.contentContainer.paddingBottom
                    )
                    // The bottom padding includes the navigation bar height so the last rows and
                    // the empty state are not covered by the bar.
                    binding.recycler.setPadding(
                        binding.recycler.paddingLeft, binding.recycler.paddingTop,
                        binding.recycler.paddingRight,
                        margins.bottom + mainActivity.bottomNavigation().barHeight(true)
                    )
                    binding.emptyState.container.setPadding(
                        binding.emptyState.container.paddingLeft,
                        binding.emptyState.container.paddingTop,
                        binding.emptyState.container.paddingRight,
                        margins.bottom + mainActivity.bottomNavigation().barHeight(true)
                    )
                }
            }
        )
    }

    /**
     * Ends the loading state so the pagination listener may request again, then replaces the list
     * and empty state with the result view.
     */
    private fun onItemsLoaded(resultFlow: ResultFlow) {
        viewModel.isLoading = false
        binding.swipeRefresh.isRefreshing = false
        _binding?.let {

            binding.recycler.visibility = View.GONE
            binding.loadingView.visibility = View.GONE
            binding.emptyState.container.visibility = View.GONE
            binding.resultView.visibility = View.VISIBLE
            binding.resultView.setResult(resultFlow)
        }
    }

    /**
     * Runs after onViewCreated, so the layout manager set there exists when the saved scroll
     * position is applied.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            it.getParcelable<Parcelable>(layoutStateKey)?.let { recyclerState ->
                binding.recycler.layoutManager?.onRestoreInstanceState(recyclerState)
            }
        }
    }

    fun showList() {
        binding.resultView.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
    }

    /**
     * Scrolls to the top, clears the adapter, and resets the paging state. It then requests page 0
     * and leaves viewModel.page at 1 for the pagination listener.
     */
    fun resetAndLoad() {
        binding.recycler.scrollToPosition(DEFAULT_STATE)
        adapter.apply {
            // The adapter is built with a non-null mutable list, which this clear relies on.
            items!!.clear()
            notifyDataSetChanged()
        }
        viewModel.page = 0
        viewModel.isLastPage = false
        viewModel.isLoading = false
        val page = viewModel.page
        // Same check as loadMoreItems. With page 0 it marks the last page only when maxPage is
        // negative.
        if (page > viewModel.maxPage) {
            viewModel.isLastPage = true
        }
        viewModel.page = page + 1
        loadPage(page)
    }

    fun loadPage(page: Int) {
        // While true, the pagination listener will not request more. The items or result observers
        // clear it.
        viewModel.isLoading = true
        viewModel.loadPage(page, adapter)
    }

    /**
     * Reports each visible position that has both an item and a laid-out view. Example: first
     * visible 2 and last 5 gives four openItem calls with positions 2 to 5. An empty list yields
     * NO_POSITION and no calls.
     */
    fun trackVisibleItems() {
        if (listType == null) return
        (binding.recycler.layoutManager as LinearLayoutManager).let {
            var startIndex = it.findFirstVisibleItemPosition()
            val endIndex = it.findLastVisibleItemPosition()
            if (startIndex != RecyclerView.NO_POSITION && endIndex != RecyclerView.NO_POSITION) {
                while (startIndex <= endIndex) {
                    // The layout position is used directly as an index into adapter.items.
                    val item = adapter.items!![startIndex].item
                    val view = it.findViewByPosition(startIndex)
                    if (item != null && view != null) {
                        DeeplinkNavigator.get(requireContext()).run {
                            openItem(item, view, listType!!, 0, startIndex, null)
                        }
                    }
                    startIndex++
                }
            }
        }
    }
}
