// Stands in for the shrunk name of androidx.activity.result.ActivityResult as the app's callbacks read it:
// b is the result code, c the returned data.
package androidx.activity.result;

import android.content.Intent;

public final class a_2 {
    public final int b;
    public final Intent c;

    public a_2(int resultCode) {
        this(resultCode, null);
    }

    public a_2(int resultCode, Intent data) {
        this.b = resultCode;
        this.c = data;
    }

    /** The same result from the real ActivityResult. */
    public a_2(ActivityResult result) {
        this(result.getResultCode(), result.getData());
    }
}
