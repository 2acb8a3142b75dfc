// Stand-in for Adyen Checkout's RedirectComponent (redirect 4.x): opens the redirect URL in another app, and turns
// the intent the shopper comes back with into action details.
package com.adyen.checkout.redirect;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.adyen.checkout.components.ActionComponentData;
import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.components.base.BaseActionComponent;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectComponent extends BaseActionComponent {

    /**
     * Takes the URL string itself, where the SDK's handleAction takes an Action object that
     * carries the URL.
     */
    public void handleAction(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            notifyException(new ComponentError("Redirect to app failed."));
        }
    }

    public void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            notifyException(new ComponentError("Received a null redirect Uri"));
            return;
        }
        try {
            JSONObject details = new JSONObject();
            details.put("redirectResult", data.getQueryParameter("redirectResult"));
            notifyDetails(new ActionComponentData(details, null));
        } catch (JSONException e) {
            notifyException(new ComponentError(e.getMessage()));
        }
    }
}
