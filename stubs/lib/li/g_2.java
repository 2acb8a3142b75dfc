// Stands in for Firebase Remote Config's ConfigStorageClient (shrunk name): a file in the app's files dir.
package li;

import android.content.Context;

public final class g_2 {
    public final Context a;
    public final String b;

    public g_2(Context context, String fileName) {
        this.a = context;
        this.b = fileName;
    }
}
