package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.annotation.DrawableRes

/**
 * Gives the share images as URIs other apps can open (the app's own resource URIs).
 */
class ShareImageProvider(private val context: Context) {
    fun uriForDrawable(@DrawableRes id: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(id.toString())
        .build()
}
