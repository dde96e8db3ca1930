package mx.com.welrimex.hmcs.types.analytics

enum class AnalyticsView(private val value: String) {
    REGISTER("register"),
    LOGIN("login"),
    HOME("home"),
    LIVE("live_home"),
    PLAYER_HOME("player_home"),
    PLAYER_SCHEDULE("player_schedule"),
    ONDEMAND_AUDIO("ondemand_audio"),
    ONDEMAND_VIDEO("ondemand_videl"),
    NOTES_HOME("notes_home"),
    NOTES_DETAIL("note_details");

    /**
     * Returns the constructor string, not the constant name: LIVE yields live_home.
     */
    fun getValue(): String {
        return value
    }
}
