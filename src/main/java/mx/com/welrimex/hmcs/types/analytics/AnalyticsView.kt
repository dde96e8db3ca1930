package mx.com.welrimex.hmcs.types.analytics

/**
 * value is the constructor string, not the constant name: LIVE yields live_home.
 */
enum class AnalyticsView(val value: String) {
    REGISTER("register"),
    LOGIN("login"),
    HOME("home"),
    LIVE("live_home"),
    PLAYER_HOME("player_home"),
    PLAYER_SCHEDULE("player_schedule"),
    ONDEMAND_AUDIO("ondemand_audio"),
    ONDEMAND_VIDEO("ondemand_video"),
    NOTES_HOME("notes_home"),
    NOTES_DETAIL("note_details")
}
