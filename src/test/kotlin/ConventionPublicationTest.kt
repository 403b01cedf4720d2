/*
 * Checks what the convention.publication plugin adds, with most tests building a project in a
 * fresh temporary folder through publishingProject. Cases cover the applied plugins, extra
 * properties taken from the root project's local.properties or else from the environment, the
 * javadoc jar, the sonatype repository, the POM and the signatures. Tasks run through runTask, so
 * their output files can be read back from build/ afterwards.
 */
import gradle.kotlin.dsl.accessors._98ddc69e404e030b2baf3d8bc3aab94c.publishing

import java.io.File

import org.gradle.api.artifacts.repositories.MavenArtifactRepository
import org.gradle.api.publish.maven.MavenPublication
import org.gradle.api.tasks.bundling.Jar
import org.gradle.testfixtures.ProjectBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

// Surefire sets SIGNING_KEY_ID=ENV0KEY1 and OSSRH_USERNAME=env-user only; the other variables stay unset.
class ConventionPublicationTest {

    /**
     * JUnit reads rules from the getter, so the annotation targets it; the folder is made before
     * each test and deleted after it.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * This is a getter because the root exists only once the rule has run; reading it while the
     * class is being built would throw.
     */
    private val dir get() = folder.root

    /**
     * Writes one key=value entry per line into the folder's root, replacing any earlier file, and
     * must run before the project is built.
     */
    private fun localProperties(vararg entries: String) = File(dir, "local.properties").writeText(entries.joinToString("\n"))

    @Test
    fun `applying by id applies maven-publish and signing`() {
        val project = publishingProject(dir)
        assertTrue(project.plugins.hasPlugin("org.gradle.maven-publish"))
        assertTrue(project.plugins.hasPlugin("org.gradle.signing"))
    }

    @Test
    fun `every entry of the root project's local properties becomes an extra property, and the environment is not read`() {
        localProperties("signing.keyId=FILE0KEY", "custom.entry=x")
        // The file sits in the root project's folder; the child's own folder has none.
        val child = ProjectBuilder.builder().withParent(ProjectBuilder.builder().withProjectDir(dir).build())
            .withProjectDir(File(dir, "child")).build()
        child.pluginManager.apply("convention.publication")
        val ext = child.extensions.extraProperties
        assertEquals("FILE0KEY", ext.get("signing.keyId"))
        assertEquals("x", ext.get("custom.entry"))
        // ExtraPropertiesExtension.get throws for a name never set, so a null here means the key
        // was set to null: the OSSRH_USERNAME variable is ignored once the file exists.
        assertNull(ext.get("ossrhUsername"))
    }

    @Test
    fun `without local properties the credentials come from the environment, and unset ones stay null`() {
        val ext = publishingProject(dir).extensions.extraProperties
        assertEquals("ENV0KEY1", ext.get("signing.keyId"))
        assertEquals("env-user", ext.get("ossrhUsername"))
        // These variables are unset, yet their keys still exist with null values.
        assertNull(ext.get("signing.password"))
        assertNull(ext.get("signing.secretKeyRingFile"))
        assertNull(ext.get("ossrhPassword"))
    }

    @Test
    fun `javadocJar writes the javadoc classified jar`() {
        val task = publishingProject(dir).tasks.getByName("javadocJar") as Jar
        runTask(task)
        assertEquals("javadoc", task.archiveClassifier.get())
        // The project is named after the folder, so the jar is found under that name in
        // build/libs.
        assertTrue(File(dir, "build/libs/${dir.name}-javadoc.jar").isFile)
    }

    @Test
    fun `the sonatype repository has the staging url and the ossrh credentials`() {
        localProperties("ossrhUsername=user", "ossrhPassword=secret")
        val project = publishingProject(dir)
        val sonatype = project.publishing.repositories.getByName("sonatype") as MavenArtifactRepository
        assertEquals("https://s01.oss.sonatype.org/service/local/staging/deploy/maven2/", sonatype.url.toString())
        assertEquals("user", sonatype.credentials.username)
        assertEquals("secret", sonatype.credentials.password)
        // maven-publish builds this task name from the maven publication and the sonatype
        // repository.
        assertTrue(project.tasks.names.contains("publishMavenPublicationToSonatypeRepository"))
    }

    @Test
    fun `maven publications carry the javadoc jar and the POM details`() {
        val project = publishingProject(dir)
        val publication = project.publishing.publications.getByName("maven") as MavenPublication
        assertTrue(publication.artifacts.any { it.classifier == "javadoc" })
        // These are plain text checks, so element order and formatting in the POM do not matter.
        runTask(project.tasks.getByName("generatePomFileForMavenPublication"))
        val pom = File(dir, "build/publications/maven/pom-default.xml").readText()
        listOf(
            "<name>Sample Multiplatform Library</name>",
            "<description>Kotlin Multiplatform library for Sample</description>",
            "<url>https://code.example/sample-org/sample-multiplatform-lib.git</url>",
            "<name>MIT</name>",
            "<email>devuser@mail.example</email>",
            "<scm>"
        ).forEach { assertTrue(it, pom.contains(it)) }
    }

    @Test
    fun `with the key named in local properties the publication's POM, module file and jars are signed`() {
        localProperties(
            "signing.keyId=784F25A0",
            "signing.password=test",
            "signing.secretKeyRingFile=" + File(javaClass.getResource("/test-secring.gpg")!!.toURI()).path
        )
        val project = publishingProject(dir)
        // The producing tasks run before signMavenPublication because runTask follows no task
        // dependencies, and the signed files must already exist.
        listOf("jar", "javadocJar", "generatePomFileForMavenPublication", "generateMetadataFileForMavenPublication", "signMavenPublication")
            .forEach { runTask(project.tasks.getByName(it)) }
        // Each signed file gets a sibling .asc file holding an ASCII-armored signature.
        listOf("publications/maven/pom-default.xml", "publications/maven/module.json", "libs/${dir.name}.jar", "libs/${dir.name}-javadoc.jar")
            .map { File(dir, "build/$it.asc") }
            .forEach { assertTrue(it.path, it.readText().startsWith("-----BEGIN PGP SIGNATURE-----")) }
    }
}
