/*
 * Gives Project a typed `publishing` getter and a `publishing { }` block, both reaching the
 * extension named publishing.
 */
@file:Generated

package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

import org.gradle.api.Generated

/**
 * getByName throws when no such extension exists.
 */
public val org.gradle.api.Project.`publishing`: org.gradle.api.publish.PublishingExtension
    get() = extensions.getByName("publishing") as org.gradle.api.publish.PublishingExtension

public fun org.gradle.api.Project.`publishing`(configure: org.gradle.api.Action<org.gradle.api.publish.PublishingExtension>): Unit =
    extensions.configure("publishing", configure)
