/*
 * Optional no-op hooks for showing loading, empty and error states.
 */
package base.view

/**
 * 根据业务状态显示页面
 */
interface StatusView : EmptyAware {
    fun showLoading() {
    }

    fun hideLoading() {
    }

    fun showEmpty() {
    }

    fun showError() {
    }
}
