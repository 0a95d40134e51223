/*
 * Three pick progress states: nothing picked, partly picked, fully picked.
 */
package pick.acceptor

/**
 * Pick status.
 */
enum class PickStatus {
    NO_PICK,
    PART_PICK,
    PICKED
}
