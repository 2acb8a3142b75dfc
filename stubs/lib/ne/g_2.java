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
}
