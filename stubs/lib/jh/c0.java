// Stands in for Firebase Crashlytics' report-with-session-id value (shrunk name).
package jh;

import java.io.File;

public final class c0 {
    private final String sessionId;
    private final File reportFile;

    public c0(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    /** getSessionId. */
    public String c() {
        return sessionId;
    }

    /** getReportFile. */
    public File b() {
        return reportFile;
    }
}
