// Stands in for Firebase Crashlytics' deferred native-component proxy (shrunk name): holds the component once available.
package gh;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>(null);
}
