// Stand-in for the Facebook SDK's ShareDialog. No Facebook app or web dialog exists here: show keeps the content,
// and a registered callback is told the share was cancelled.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public final Activity activity;
    public ShareLinkContent shownContent;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        shownContent = content;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callback.onCancel();
    }
}
