/*
 * Lists the lane kinds. The names are lowercase, so valueOf needs that exact spelling.
 */
package app.model

enum class LaneType {
    dedicated,
    transactional,
    contracted,
    primary,
    secondary,
    spot
}
