/*
 * Deprecated list holder. isAvailable takes part in equality and copy, but isError, which is set
 * in the body, does not.
 */
package jp.lorronia

@Deprecated(message = "该类以后不再使用，请使用 [JPListData] ")
data class ListDataModel(val list: List<Any>?, val isAvailable: Boolean = true) {

    var isError: Boolean = false

    constructor(list: List<Any>?, isAvailable: Boolean = true, isError: Boolean = false) : this(list, isAvailable) {
        this.isError = isError
    }
}
