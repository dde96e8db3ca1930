/*
 * Event kinds; the Firebase service uses the constant name as the logged event name.
 */
package mx.com.welrimex.hmcs.types.analytics

enum class AnalyticsEventType {
    LOGIN,
    SELECT_CONTENT,
    STREAM_START,
    STREAM_STOP,
    SHARE,
    SIGN_UP,
    LOAD_VIEW;
}
