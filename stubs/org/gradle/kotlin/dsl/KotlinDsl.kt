// Stand-in for the members of Gradle's Kotlin DSL (org.gradle.kotlin.dsl) that this plugin's sources call.
// No registry serves the Kotlin DSL; each member hands its work on to the real Gradle API (gradle-api).
package org.gradle.kotlin.dsl

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

import org.gradle.api.DomainObjectCollection
import org.gradle.api.NamedDomainObjectCollection
import org.gradle.api.NamedDomainObjectProvider
import org.gradle.api.Task
import org.gradle.api.tasks.TaskContainer
import org.gradle.api.tasks.TaskProvider

annotation class GradleDsl

class RegisteringTaskDelegateProvider<T : Task>(
    val tasks: TaskContainer,
    val type: KClass<T>,
    val action: T.() -> Unit
)

/** Registers a task named after the delegated property: `val javadocJar by tasks.registering(Jar::class) { }`. */
fun <T : Task> TaskContainer.registering(type: KClass<T>, action: T.() -> Unit) =
    RegisteringTaskDelegateProvider(this, type, action)

operator fun <T : Task> RegisteringTaskDelegateProvider<T>.provideDelegate(receiver: Any?, property: KProperty<*>): TaskProvider<T> =
    tasks.register(property.name, type.java, action)

operator fun <T : Task> TaskProvider<T>.getValue(receiver: Any?, property: KProperty<*>): TaskProvider<T> = this

inline fun <reified S : Any> DomainObjectCollection<in S>.withType(noinline configuration: S.() -> Unit): DomainObjectCollection<S> =
    withType(S::class.java, configuration)

inline fun <reified T : Task> TaskContainer.named(name: String): TaskProvider<T> =
    named(name, T::class.java)

inline fun <reified T : Any> NamedDomainObjectCollection<T>.named(name: String): NamedDomainObjectProvider<T> =
    named(name, T::class.java)
