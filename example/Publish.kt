// Example start: does Gradle's part for the convention.publication plugin, as no Gradle launcher is here.
// Builds PROJECT_DIR as a Gradle project with ProjectBuilder, applies `java` and then `convention.publication`
// as a build script would, creates the `maven` publication and runs the actions of each named task in turn.
// Usage: PublishKt PROJECT_DIR TASK...
import java.io.File
import kotlin.system.exitProcess

import gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c.publishing

import org.gradle.api.Project
import org.gradle.api.Task
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.testfixtures.ProjectBuilder

fun publishingProject(dir: File): Project {
    // The project is named after the folder, so jar names become build/libs/<folder name>.jar.
    val projectDir = dir.absoluteFile
    val project = ProjectBuilder.builder().withProjectDir(projectDir).withName(projectDir.name).build()
    // The java component fetched below exists only once this plugin is applied.
    project.pluginManager.apply("java")
    project.pluginManager.apply("convention.publication")
    project.publishing.publications.create("maven", MavenPublication::class.java) {
        from(project.components.getByName("java"))
    }
    return project
}

/** Runs the task's actions; outside Gradle's executor nothing makes its output folders, so they are made first. */
fun runTask(task: Task) {
    task.outputs.files.forEach { it.parentFile.mkdirs() }
    task.actions.forEach { it.execute(task) }
}

fun main(args: Array<String>) {
    val status = try {
        // With no arguments args[0] throws, which is caught and gives status 1.
        val project = publishingProject(File(args[0]))
        println("Tasks: " + project.tasks.names.joinToString(" "))
        // Tasks run in the given order, and their dependencies are not run, so callers must list
        // them first.
        for (name in args.drop(1)) {
            val task = project.tasks.getByName(name)
            runTask(task)
            println("$name wrote: " + task.outputs.files.joinToString(" "))
        }
        0
    } catch (e: Exception) {
        // Prints each cause in the chain, since Gradle wraps the underlying failure.
        generateSequence<Throwable>(e) { it.cause }.forEach { System.err.println("FAILED: ${it.message}") }
        1
    }
    // ProjectBuilder leaves a non-daemon thread running: end the JVM here.
    exitProcess(status)
}
