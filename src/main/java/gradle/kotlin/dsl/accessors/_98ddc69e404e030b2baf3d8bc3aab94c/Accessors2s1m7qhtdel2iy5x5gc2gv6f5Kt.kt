/*
 * Gives build scripts the existing task named check through a lazy provider typed as DefaultTask;
 * the lookup fails if that task is absent.
 */
@file:Generated

package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

import org.gradle.api.Generated
import org.gradle.kotlin.dsl.named

public val org.gradle.api.tasks.TaskContainer.`check`: org.gradle.api.tasks.TaskProvider<org.gradle.api.DefaultTask>
    get() = named<org.gradle.api.DefaultTask>("check")
