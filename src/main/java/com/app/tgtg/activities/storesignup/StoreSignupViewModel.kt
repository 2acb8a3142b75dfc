package com.app.tgtg.activities.storesignup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.tgtg.model.remote.Country
import java.util.Locale

/**
 * The store sign-up's choice of country: the countries there are, by name, and the one chosen.
 */
class StoreSignupViewModel : ViewModel() {

    val countries = MutableLiveData(
        ArrayList(
            Locale.getISOCountries()
                .map { Country(it, Locale("", it).displayCountry) }
                .sortedBy { it.displayName }
        )
    )

    @JvmField
    var selectedCountry: Country? = null
}
