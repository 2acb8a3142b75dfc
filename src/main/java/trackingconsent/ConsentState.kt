package trackingconsent

/**
 * The user's answer to the tracking consent: analytics, marketing and personalization, with when
 * it was first given and last changed (epoch milliseconds).
 */
class ConsentState(
    val analytics: Boolean,
    val marketing: Boolean,
    val personalization: Boolean,
    val givenAt: Long,
    val updatedAt: Long
)
