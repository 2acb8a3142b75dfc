package app.work

import androidx.work.Data
import androidx.work.WorkInfo

/**
 * State of the email-link polling work as the login screen observes it: the worker's output
 * once it has finished, its progress while it runs.
 */
class PollingWorkInfo(@JvmField val outputData: Data) {
    constructor(workInfo: WorkInfo) : this(if (workInfo.state.isFinished) workInfo.outputData else workInfo.progress)
}
