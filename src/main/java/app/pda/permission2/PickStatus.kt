/*
 * Three pick states for an item: none, partial or complete.
 */
package app.pda.permission2

/**
 * 拣货状态：未拣货、部分拣货、完全拣货
 */
enum class PickStatus {
    NO_PICK, PART_PICK, PICKED
}
