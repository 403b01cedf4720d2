/*
 * Gives build scripts the existing configuration named signatures from a configuration container
 * through a lazy provider; the lookup fails when no configuration with that name exists.
 */
@file:Generated

package gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c

import org.gradle.api.Generated
import org.gradle.kotlin.dsl.named

public val org.gradle.api.NamedDomainObjectContainer<org.gradle.api.artifacts.Configuration>.`signatures`: org.gradle.api.NamedDomainObjectProvider<org.gradle.api.artifacts.Configuration>
    get() = named<org.gradle.api.artifacts.Configuration>("signatures")
