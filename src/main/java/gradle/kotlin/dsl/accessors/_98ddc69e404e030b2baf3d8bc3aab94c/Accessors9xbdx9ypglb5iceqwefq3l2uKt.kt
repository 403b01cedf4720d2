@file:Generated

package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

import org.gradle.api.Generated
import org.gradle.api.tasks.Delete
import org.gradle.api.tasks.TaskContainer
import org.gradle.api.tasks.TaskProvider
import org.gradle.kotlin.dsl.named

/**
 * Provides the existing task named `"clean"` as a [TaskProvider] of [Delete].
 *
 * @see Delete
 */
public
/**
 * Typed as Delete, so the lookup also fails if "clean" exists but is another task type.
 */
val TaskContainer.`clean`: TaskProvider<Delete>
    get() = named<Delete>("clean")
