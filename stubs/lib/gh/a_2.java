// Stands in for Firebase Crashlytics' native component interface (shrunk name); no member is called.
package gh;

public interface a_2 {
}
