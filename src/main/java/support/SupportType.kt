/*
 * Maps each support mode to the string code it is stored as.
 */
package support

enum class SupportType(val type: String) {
    SUPPORT_TYPE_WECHAT("0"),
    SUPPORT_TYPE_WEWORK("1"),
    SUPPORT_TYPE_WECHAT_AND_WEWORK("2"),
    SUPPORT_TYPE_NONE("3")
}
