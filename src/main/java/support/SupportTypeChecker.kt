/*
 * Tests a stored code against SupportType codes; null or empty counts as WeChat supported but not
 * WeWork supported.
 */
package support

object SupportTypeChecker {
    @JvmStatic
    fun isWeChatSupported(value: String?): Boolean =
        value == SupportType.SUPPORT_TYPE_WECHAT.type ||
            value == SupportType.SUPPORT_TYPE_WECHAT_AND_WEWORK.type ||
            value.isNullOrEmpty()

    @JvmStatic
    fun isWeWorkSupported(value: String?): Boolean =
        value == SupportType.SUPPORT_TYPE_WEWORK.type ||
            value == SupportType.SUPPORT_TYPE_WECHAT_AND_WEWORK.type
}
