/*
 * Wraps an optional list with two mutable flags: availability, true by default, and error, false
 * by default.
 */
package jp.lorronia

/**
 * 封装起来的一个 list 数据容器
 * 方便自定义一些标志位
 */
data class ListData<T>(val list: List<T>? = null) {

    /**
     * Both flags are declared in the body, so equals, hashCode and copy ignore them.
     */
    var isAvailable: Boolean = true

    var isError: Boolean = false

    constructor(list: List<T>?, isAvailable: Boolean = true, isError: Boolean = false) : this(list) {
        this.isAvailable = isAvailable
        this.isError = isError
    }

}
