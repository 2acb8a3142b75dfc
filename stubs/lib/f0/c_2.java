// Stands in for a shrunk step of androidx.core.app.ActivityRecreator: hands the relaunch token to the callbacks.
package f0;

public final class c_2 implements Runnable {
    private final f_2.a_2 callbacks;
    private final Object token;

    public c_2(f_2.a_2 callbacks, Object token) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.token = token;
    }
}
