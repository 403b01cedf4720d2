/*
 * Adds a typed `ext` property to every Project, casting the extension registered under that name.
 */
@file:Generated

package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

import org.gradle.api.Generated

public val org.gradle.api.Project.`ext`: org.gradle.api.plugins.ExtraPropertiesExtension
    get() = extensions.getByName("ext") as org.gradle.api.plugins.ExtraPropertiesExtension
