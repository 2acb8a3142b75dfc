package app.helpdesk

/**
 * Targets of a help-desk answer's button, each with the action code the topic builders use.
 */
enum class HelpDeskUrls(val code: Int) {
    RECOMMEND_STORE(6),
    JOIN_AS_STORE(8),
    CAREERS(9),
    EDUCATION(10),
    PRIVACY(11);

    companion object {
        fun fromCode(code: Int?): HelpDeskUrls? = values().firstOrNull { it.code == code }
    }
}
