/*
 * Configures a project for signed Maven publishing: it applies the maven-publish and signing
 * plugins, puts signing and repository credentials into the project's extra properties, registers
 * a javadoc jar task, and describes the publications. Credentials come from the root project's
 * local.properties when that file exists, otherwise from environment variables. The two init
 * blocks and the javadocJar property run in declaration order, so the credentials and the jar task
 * exist before the publishing block reads them through getExtraString and javadocJar. Every Maven
 * publication gets the same javadoc jar and POM metadata, goes to one staging repository, and is
 * signed.
 */
import gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c.ext
import gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c.publishing
import gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c.signing

import java.io.File
import java.util.Properties

import kotlin.script.experimental.jvm.runCompiledScript

import org.gradle.api.Project
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.api.tasks.TaskProvider
import org.gradle.api.tasks.bundling.Jar
import org.gradle.kotlin.dsl.GradleDsl
import org.gradle.kotlin.dsl.getValue
import org.gradle.kotlin.dsl.precompile.v1.PrecompiledProjectScript
import org.gradle.kotlin.dsl.provideDelegate
import org.gradle.kotlin.dsl.registering
import org.gradle.kotlin.dsl.withType

/**
 * Precompiled `convention.publication.gradle.kts` script plugin.
 */
@GradleDsl
public
/**
 * Both constructor arguments receive the same project from the plugin class, so the script and its
 * implicit receiver configure one project.
 */
class Convention_publication_gradle(
    target: Project,
    val implicitReceiver: Project
) : PrecompiledProjectScript(target) {

    val secretPropsFile: File

    init {
        plugins {
            id("org.gradle.maven-publish")
            id("org.gradle.signing")
        }
        // Registering the five keys as null first lets getExtraString return null for any key that
        // local.properties leaves out, instead of failing on an unknown property.
        implicitReceiver.ext.set("signing.keyId", null)
        implicitReceiver.ext.set("signing.password", null)
        implicitReceiver.ext.set("signing.secretKeyRingFile", null)
        implicitReceiver.ext.set("ossrhUsername", null)
        implicitReceiver.ext.set("ossrhPassword", null)
        secretPropsFile = implicitReceiver.project.rootProject.file("local.properties")
        // Signing and repository credentials come from local.properties when present, otherwise from the environment
        if (secretPropsFile.exists()) {
            val prop = Properties()
            secretPropsFile.reader().use { prop.load(it) }
            for (entry in prop) {
                // Every entry is copied, so keys beyond these five also become extra properties.
                implicitReceiver.ext.set(entry.key.toString(), entry.value)
            }
        } else {
            // An unset environment variable yields null, which leaves that credential null.
            implicitReceiver.ext.set("signing.keyId", System.getenv("SIGNING_KEY_ID"))
            implicitReceiver.ext.set("signing.password", System.getenv("SIGNING_PASSWORD"))
            implicitReceiver.ext.set("signing.secretKeyRingFile", System.getenv("SIGNING_SECRET_KEY_RING_FILE"))
            implicitReceiver.ext.set("ossrhUsername", System.getenv("OSSRH_USERNAME"))
            implicitReceiver.ext.set("ossrhPassword", System.getenv("OSSRH_PASSWORD"))
        }
    }

    /**
     * The task takes its name from this property and only sets the classifier, so its archive name
     * ends in -javadoc.jar.
     */
    val javadocJar: TaskProvider<Jar> by implicitReceiver.tasks.registering(Jar::class) {
        archiveClassifier.set("javadoc")
    }

    fun getExtraString(name: String): String? =
        implicitReceiver.ext.get(name)?.toString()

    init {
        implicitReceiver.publishing {
            repositories {
                maven {
                    name = "sonatype"
                    setUrl("https://s01.oss.sonatype.org/service/local/staging/deploy/maven2/")
                    credentials {
                        username = getExtraString("ossrhUsername")
                        password = getExtraString("ossrhPassword")
                    }
                }
            }
            publications.withType<MavenPublication> {
                artifact(javadocJar.get())
                pom {
                    name.set("Sample Multiplatform Library")
                    description.set("Kotlin Multiplatform library for Sample")
                    url.set("https://code.example/sample-org/sample-multiplatform-lib.git")
                    licenses {
                        license {
                            name.set("MIT")
                            url.set("https://opensource.org/licenses/MIT")
                        }
                    }
                    developers {
                        developer {
                            id.set("devuser")
                            name.set("Alex Sample")
                            email.set("devuser@mail.example")
                        }
                    }
                    scm {
                        url.set("https://code.example/sample-org/sample-multiplatform-lib.git")
                    }
                }
            }
        }
        // Adds a signing task for each publication in the project's publications container.
        implicitReceiver.signing {
            sign(implicitReceiver.publishing.publications)
        }
    }

    companion object {
        /**
         * The default entry point of this script when using it as a main script.
         */
        @JvmStatic
        fun main(vararg args: String) {
            // Lets the script class run on its own by handing the command-line arguments to the
            // script runner.
            runCompiledScript(Convention_publication_gradle::class.java, *args)
        }
    }
}
