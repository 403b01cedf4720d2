/*
 * Applies the publication convention by reflectively building the script class with the target
 * project as both arguments, and rethrows whatever its constructor throws, unwrapped.
 */
import java.lang.reflect.InvocationTargetException

import org.gradle.api.Plugin
import org.gradle.api.Project

class Convention_publicationPlugin : Plugin<Project> {
    override fun apply(target: Project) {
        try {
            Class
                .forName("Convention_publication_gradle")
                .getDeclaredConstructor(Project::class.java, Project::class.java)
                .newInstance(target, target)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
