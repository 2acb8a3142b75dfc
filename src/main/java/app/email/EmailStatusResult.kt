/*
 * Pairs a nullable email status with the API source that produced it.
 */
package app.email

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

class EmailStatusResult(
    val status: EmailStatusResponse?,
    val source: EmailStatusApiSource
)
