/*
 * Puts the fragment into its loading state, then loads manufacturer items in a coroutine. The
 * fragment gets either the items or the exception.
 */
package app.manufacturer

import androidx.lifecycle.lifecycleScope
import app.repository.coroutines.ItemRepository
import app.repository.coroutines.loadManufacturerItems
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import kotlinx.coroutines.launch
import screens.ManufacturerFragment

/**
 * Loads the manufacturer items for [fragment] and hands it the result.
 */
class ManufacturerPresenter(private val fragment: ManufacturerFragment) {

    private val repository = ItemRepository()

    /** Loads the items again. */
    fun onRefresh() {
        fragment.showLoading()
        // The coroutine is tied to the fragment's view lifecycle, so it is cancelled when the view
        // is destroyed. viewLifecycleOwner throws if the fragment has no view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                fragment.showItems(repository.loadManufacturerItems(ManufacturerItemsRequest()))
            } catch (e: Exception) {
                fragment.showError(e)
            }
        }
    }
}
