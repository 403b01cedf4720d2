// Stand-in for Gradle's base class of precompiled project script plugins (Kotlin DSL, served by no registry):
// its `plugins { id(...) }` applies each id to the target project through the real Gradle API.
package org.gradle.kotlin.dsl.precompile.v1

import org.gradle.api.Project
import org.gradle.plugin.use.PluginDependenciesSpec
import org.gradle.plugin.use.PluginDependencySpec

open class PrecompiledProjectScript(private val target: Project) {

    fun plugins(block: PluginDependenciesSpec.() -> Unit) {
        PluginDependenciesSpec { id ->
            target.pluginManager.apply(id)
            AppliedPluginSpec
        }.block()
    }

    private object AppliedPluginSpec : PluginDependencySpec {
        override fun version(version: String?): PluginDependencySpec = throw UnsupportedOperationException("plugin versions")
        override fun apply(apply: Boolean): PluginDependencySpec = throw UnsupportedOperationException("apply(false)")
    }
}
