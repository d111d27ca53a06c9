package app.navigation.util

/**
 * The per-session values that change while a navigator session runs. Nothing records any yet, so
 * a session starts with none.
 */
internal class DynamicValues {
    /**
     * There are no fields, so every instance prints the same text.
     */
    override fun toString(): String = "DynamicValues()"
}
