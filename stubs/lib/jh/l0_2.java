// Stands in for Firebase Crashlytics' session reporting coordinator (shrunk name); no member is called.
package jh;

public final class l0_2 {
}
