// Stands in for the shrunk name of androidx.activity.result.ActivityResultCallback as the app implements it:
// c receives the result (an a_2 for activity results).
package androidx.activity.result;

public interface b_2 {
    void c(Object result);
}
