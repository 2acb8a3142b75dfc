/*
 * Bundles several callbacks into one class: a failure handler that opens location-settings
 * resolution, an activity-result handler, a component-provider handler, a task continuation, a
 * Braze endpoint provider and a card text listener. Each callback casts the stored target to the
 * type it needs, so an instance works only for the callback its target matches. Only the task
 * continuation reads the mode: 6 handles a Crashlytics report enqueue, and any other value handles
 * a Remote Config activation.
 */
package app.dispatch;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.text.Editable;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import bi.a_2;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity;
import com.appboy.Appboy;
import com.appboy.IBrazeEndpointProvider;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.firebase.abt.AbtException;

import dd.o_2;

import java.io.File;
import java.util.ArrayList;

import jh.c0;
import jh.l0_2;

import kotlin.jvm.internal.Intrinsics;

import location.LocationActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class CallbackDispatcher
implements AdyenTextInputEditText.Listener,
ActivityResultCallback,
ne.d_2,
IBrazeEndpointProvider,
a_2.a_3,
ne.a_2 {
    // selects which callback this instance handles where the interface alone does not
    public final int b;
    /**
     * The object each callback acts on; its type depends on the callback, for example an Activity,
     * a ContactUsActivity, a String or a CardView.
     */
    public final Object c;

    public CallbackDispatcher(int mode, Object target) {
        this.b = mode;
        this.c = target;
    }

    @Override
    public final void b(Exception exception) {
        Activity activity = (Activity)this.c;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(exception, "e");
        // Only resolvable failures are acted on, and only when a resolution intent exists. The
        // activity's result handling sees REQUEST_LOCATION_SETTINGS.
        if (exception instanceof ResolvableApiException) {
            try {
                // The resolution intent is read from the exception's status; when it is null there
                // is nothing to launch.
                PendingIntent pendingIntent = ((ResolvableApiException)exception).b.e;
                if (pendingIntent != null) {
                    o_2.i(pendingIntent);
                    // No fill-in intent is given, and the flag mask, flag values and extra flags
                    // are all zero.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), LocationActivity.REQUEST_LOCATION_SETTINGS, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException sendIntentException) {
                // the resolution could not be started; nothing else to do
            }
        }
    }

    @Override
    public final void onActivityResult(Object object) {
        ContactUsActivity contactUsActivity = (ContactUsActivity)this.c;
        ActivityResult result = (ActivityResult)object;
        Intrinsics.checkNotNullParameter(contactUsActivity, "this$0");
        // Only result code 1002 is handled, and only while the activity is neither finishing nor
        // destroyed; the code is passed on as this activity's own result, the view model is
        // flagged, and a back press is dispatched.
        if (result.getResultCode() == 1002 && !contactUsActivity.isFinishing() && !contactUsActivity.isDestroyed()) {
            contactUsActivity.setResult(1002);
            contactUsActivity.getViewModel().resultHandled = true;
            contactUsActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public final void f(bi.b_2 provider) {
        gh.c_2 object = (gh.c_2)this.c;
        object.getClass();
        // The message appears only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The component from the provider is stored through set on object.b.
        object.b.set((gh.a_2)provider.get());
    }

    @Override
    public final Object h(ne.g_2 task) {
        // The continuation's result is returned boxed as a Boolean: true on success, false
        // otherwise.
        boolean success = false;
        switch (this.b) {
            case 6: {
                ((l0_2)this.c).getClass();
                if (task.o()) {
                    c0 report = (c0)task.k();
                    a9.j_2 logger = a9.j_2.h;
                    logger.o(new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(report.c()).toString());
                    File file = report.b();
                    // After a successful enqueue the local report file is deleted; a failed delete
                    // is only logged and still counts as success.
                    if (file.delete()) {
                        logger.o(new StringBuilder("Deleted report file: ").append(file.getPath()).toString());
                    } else {
                        logger.X(new StringBuilder("Crashlytics could not delete report file: ").append(file.getPath()).toString(), null);
                    }
                    success = true;
                } else {
                    // A failed enqueue logs the task's exception and returns false, and the file
                    // is left in place.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j());
                }
                return success;
            }
            default: {
                ki.b_2 remoteConfig = (ki.b_2)this.c;
                remoteConfig.getClass();
                if (task.o()) {
                    li.c_2 cacheClient = remoteConfig.d;
                    // The cached value and the stored file are reset one after the other, each
                    // under its own client's lock, never nested.
                    synchronized (cacheClient) {
                        cacheClient.c = ne.j_2.e(null);
                    }
                    li.g_2 storageClient = cacheClient.b;
                    synchronized (storageClient) {
                        storageClient.a.deleteFile(storageClient.b);
                    }
                    // A successful task with a null result is logged as an error but still returns
                    // true.
                    if (task.k() != null) {
                        JSONArray experiments = ((li.d_2)task.k()).d;
                        // Experiments are forwarded only when that component is present; parse and
                        // update failures are logged and do not change the returned true.
                        if (remoteConfig.b != null) {
                            try {
                                ArrayList list = ki.b_2.c(experiments);
                                remoteConfig.b.b(list);
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                    success = true;
                }
                return success;
            }
        }
    }

    @Override
    public final Uri getApiEndpoint(Uri uri) {
        // Endpoint rewriting is delegated to Appboy.k together with the stored string.
        return Appboy.k(uri, (String)this.c);
    }

    @Override
    public final void onTextChanged(Editable editable) {
        // Text changes are forwarded unchanged to a static CardView handler.
        CardView.h((CardView)this.c, editable);
    }
}
