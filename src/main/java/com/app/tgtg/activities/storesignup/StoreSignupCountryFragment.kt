/*
 * Lets the store sign-up pick a country. The view model holds the country list and the pick. The
 * fragment observes the list while its view exists. Two listener classes use the fragment's
 * fields: one opens the list dialog and the other records a pick and closes that same
 * countryDialog.
 */
package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import checkout.CountryAdapter
import com.adyen.checkout.issuerlist.TaggedObserver
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * The first step of the store sign-up: the store's country, chosen from a list opened by the
 * country field.
 */
class StoreSignupCountryFragment : Fragment() {

    /**
     * Scoped to the fragment, so selectedCountry survives the view being rebuilt.
     */
    val viewModel: StoreSignupViewModel by viewModels()

    /**
     * Null until set from outside; while it is null, tapping the country field opens nothing.
     */
    @JvmField
    var countryAdapter: CountryAdapter? = null

    @JvmField
    var countryView: TextView? = null

    private var countryDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.store_signup_country, container, false)
        countryView = view.findViewById(R.id.countryView)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so observing stops with the view and restarts when it is
        // rebuilt.
        viewModel.countries.observe(viewLifecycleOwner, TaggedObserver(4, this))
    }

    override fun onDestroyView() {
        // The dialog must not outlive its view; once countryView is null, a late pick skips the
        // text update.
        countryDialog?.dismiss()
        countryDialog = null
        countryView = null
        super.onDestroyView()
    }

    /** A country tapped in the list becomes the chosen one, and the list closes. */
    class CountrySelectListener(private val fragment: StoreSignupCountryFragment) : (Country) -> Unit {
        override fun invoke(country: Country) {
            fragment.viewModel.selectedCountry = country
            fragment.countryView?.text = country.displayName
            fragment.countryDialog?.dismiss()
        }
    }

    /** The country field opens the list of countries. */
    class CountryClickListener(private val fragment: StoreSignupCountryFragment) : (View) -> Unit {
        override fun invoke(view: View) {
            val adapter = fragment.countryAdapter ?: return
            fragment.countryDialog = AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.store_signup_country_title)
                .setAdapter(adapter, null)
                .show()
        }
    }
}
