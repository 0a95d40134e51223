package ui.demo

/**
 * Demo item with a title and a type.
 */
data class AppUiDemoItem(
    var title: String? = null,
    var type: Int
)
