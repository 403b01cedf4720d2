/*
 * Wraps a Kotlin receiver lambda as a Gradle Action, so each execute call runs the lambda with the
 * given object as its receiver.
 */
package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

internal
class SignaturesConfigurationAction<T : kotlin.Any>(
    private val configuration: T.() -> kotlin.Unit
) : org.gradle.api.Action<T> {

    override
    fun execute(it: T) {
        it.configuration()
    }
}
