package com.app.tgtg.activities.main.fragments.manufacturers.about

import analytics.Analytics
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ManufacturerAboutBinding
import app.obnedor.payment.ClickHandler
import app.dispatch.SharedClickListener
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import onboarding.TextPagesAdapter

/**
 * The manufacturer onboarding pages: next, back to the first page, and done, which ends the
 * onboarding.
 */
class ManufacturerAboutActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    @JvmField
    var binding: ManufacturerAboutBinding? = null

    lateinit var analytics: Analytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics = Analytics.instance
        val aboutBinding = ManufacturerAboutBinding.inflate(layoutInflater)
        binding = aboutBinding
        setContentView(aboutBinding.root)
        aboutBinding.aboutViewPager.adapter = TextPagesAdapter(resources.getStringArray(R.array.onboarding_pages))
        aboutBinding.nextButton.setOnClickListener(SharedClickListener(6, this))
        aboutBinding.resetButton.setOnClickListener(ClickActionListener(4, this))
        aboutBinding.doneButton.setOnClickListener(ClickHandler(5, this))
    }
}
