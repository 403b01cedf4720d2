package gradle.kotlin.dsl.plugins._7ba6722068fc33ff8afd5f2946144a2c

import org.gradle.api.Generated
import org.gradle.plugin.use.PluginDependenciesSpec

@Generated
class OrgGradlePluginGroup internal constructor(
    internal val plugins: PluginDependenciesSpec
)
