/*
 * Holds an optional tunnel name as a value, so two infos are equal when their names match,
 * including when both are null.
 */
package tunnel

class TunnelInfo(private val name: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TunnelInfo

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, which keeps two null-named infos, which are equal, hashing
        // alike.
        return name?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TunnelInfo(name='$name')"
    }
}
