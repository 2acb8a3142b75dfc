package com.app.tgtg

import android.app.Application
import androidx.work.Configuration
import app.obnedor.payment.CheckoutComponent

/**
 * The application: the root component holder that the Hilt-style fragment bases (InjectableBottomSheet*)
 * take their component from. WorkManager (the email-link polling) starts on first use with the default settings.
 */
class App : Application(), jk.b_2, Configuration.Provider {
    override fun j(): Any = CheckoutComponent

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        app.settings.Settings.init(this)
    }

    companion object {
        /** The running application, for the stores that keep data on the device. */
        lateinit var instance: App
    }
}
