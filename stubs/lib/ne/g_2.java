// Stands in for Play services' Task (shrunk name): a finished task with its result or failure.
package ne;

public class g_2 {
    private final Object result;
    private final Exception exception;

    public g_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** isSuccessful. */
    public boolean o() {
        return exception == null;
    }

    /** getResult. */
    public Object k() {
        return result;
    }

    /** getException. */
    public Exception j() {
        return exception;
    }

    /** The task has finished: a failure goes to the listener now. */
    public g_2 addOnFailureListener(d_2 listener) {
        if (exception != null) {
            listener.b(exception);
        }
        return this;
    }
}
