package mx.com.welrimex.hmcs.types.common

/**
 * Each value matches its constant name.
 */
enum class EXTRA_NAME(val value: String) {
    CHANNEL("CHANNEL"),
    POST("POST"),
    POST_CATEGORY("POST_CATEGORY"),
    PAYLOAD("PAYLOAD"),
    STREAM("STREAM"),
    STREAM_TYPE("STREAM_TYPE"),
    IS_PLAYING("IS_PLAYING")
}
