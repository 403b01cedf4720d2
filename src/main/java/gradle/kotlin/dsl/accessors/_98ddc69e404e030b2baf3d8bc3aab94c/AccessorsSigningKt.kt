/*
 * Adds a `signing { }` block to Project that passes the action on to the extension named signing.
 */
@file:Generated

package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

import org.gradle.api.Generated

public fun org.gradle.api.Project.`signing`(configure: org.gradle.api.Action<org.gradle.plugins.signing.SigningExtension>): Unit =
    extensions.configure("signing", configure)
