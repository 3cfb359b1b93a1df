/*
 * Fixes a version at 1.7.22, checks that each component fits in 0..255, and packs the components
 * into versionCode, which alone drives ordering, equality and hashing.
 */
package app.errors

/**
 * Version made of three dot-separated components, packed into a single integer for comparison.
 */
class Version() : Comparable<Version> {

    val major: Int
    val minor: Int
    val patch: Int
    val versionCode: Int

    init {
        major = 1
        minor = 7
        patch = 22
        require(
            major in 0.rangeTo(255) && minor in 0.rangeTo(255) &&
                    patch in 0.rangeTo(255)
        ) { "Version components are out of range: $this" }
        // Each component takes its own byte: 1.7.22 gives 65536 + 1792 + 22 = 67350.
        versionCode = major.shl(16) + minor.shl(8) + patch
    }

    override operator fun compareTo(other: Version): Int {
        // Subtraction cannot overflow, since codes stay below 2^24.
        return this.versionCode - other.versionCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        return this.versionCode == other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode
    }

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        val CURRENT = Version()
    }
}
