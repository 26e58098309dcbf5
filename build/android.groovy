// The Android part of the build, run by gmavenplus in generate-sources:
// 1. lays target/src-main: the sources that are built (pending-sources.txt leaves files out unless -Dpending);
// 2. walks the closure of the AAR dependencies, unpacks each AAR and puts its jars on the class paths;
// 3. merges the manifests, filters the library resources for aapt v1 and runs Debian's aapt, which writes R;
// 4. writes each library's R class from its R.txt with the app's ids, and Robolectric's test_config.properties.
import groovy.xml.XmlParser
import groovy.xml.XmlUtil
import java.nio.file.Files
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest
import org.apache.maven.artifact.versioning.ComparableVersion

def prop = { String k -> session.userProperties.getProperty(k) ?: project.properties.getProperty(k) }
File base = project.basedir
File target = new File(project.build.directory)
String pkg = prop('android.package')

// 1. The sources that are built.
// -Dpending=java builds the pending Java files and leaves out the pending Kotlin ones, so that javac runs and lists its errors.
boolean all = session.userProperties.containsKey('pending')
boolean javaOnly = session.userProperties.getProperty('pending') == 'java'
def pending = new File(prop('pending.list')).readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
File srcMain = new File(target, 'src-main')
srcMain.deleteDir()
int built = 0
// stubs/ holds the stand-ins for libraries that no registry serves (see README).
[new File(base, 'src/main/java'), new File(base, 'stubs')].findAll { it.isDirectory() }.each { File javaDir ->
    javaDir.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        String rel = javaDir.toPath().relativize(f.toPath()).toString()
        if (pending.contains(rel) && (!all || (javaOnly && rel.endsWith('.kt')))) return
        File link = new File(srcMain, rel)
        link.parentFile.mkdirs()
        Files.createSymbolicLink(link.toPath(), f.toPath().toAbsolutePath())
        built++
    }
}
log.info("sources built: ${built}; pending: ${all ? 0 : pending.size()}")

// 2. The AAR closure: highest version wins, dependencyManagement forces, aar.drop leaves out, Maven's own copies stay.
RepositorySystem system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}".toString()] = it.version }
def drop = (prop('aar.drop') ?: '').split(',')*.trim().findAll { it } as Set
def mavenHeld = project.artifacts.findAll { it.type != 'aar' }.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
def chosen = [:]    // ga -> [version, scope]
def children = [:]  // ga -> list of ga
def roots = []
def resolveVersion = { String g, String a, String v ->
    if (!(v.startsWith('[') || v.startsWith('('))) return v
    def r = system.resolveVersionRange(repoSession, new VersionRangeRequest(new DefaultArtifact("${g}:${a}:pom:${v}"), repos, null))
    return r.highestVersion.toString()
}
def visit
visit = { String g, String a, String v, String scope ->
    String ga = "${g}:${a}"
    if (drop.contains(ga) || mavenHeld.contains(ga)) return null
    v = resolveVersion(g, a, managed[ga] ?: v)
    def old = chosen[ga]
    if (old != null) {
        if (scope == 'compile' && old[1] == 'test') old[1] = 'compile'
        else if (new ComparableVersion(old[0]) >= new ComparableVersion(v)) return ga
    }
    chosen[ga] = [v, scope]
    def desc = system.readArtifactDescriptor(repoSession, new ArtifactDescriptorRequest(new DefaultArtifact("${g}:${a}:pom:${v}"), repos, null))
    def kids = []
    desc.dependencies.each { d ->
        if (d.optional || !(d.scope in ['compile', 'runtime', ''])) return
        def c = visit(d.artifact.groupId, d.artifact.artifactId, d.artifact.version, scope)
        if (c) kids << c
    }
    children[ga] = kids
    return ga
}
project.artifacts.findAll { it.type == 'aar' }.each { roots << visit(it.groupId, it.artifactId, it.version, it.scope == 'test' ? 'test' : 'compile') }
// dependents before dependencies
def order = []
def seen = [] as Set
def post
post = { String ga -> if (ga && seen.add(ga)) { children[ga]?.each { post(it) }; order << ga } }
roots.each { post(it) }
order = order.reverse()

File aarDir = new File(target, 'aar')
def added = []
def libs = []   // [ga, dir] of unpacked AARs, in order
order.each { String ga ->
    def (g, a) = ga.split(':')
    def (v, scope) = chosen[ga]
    def file = null
    boolean isAar = true
    try {
        file = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact("${g}:${a}:aar:${v}"), repos, null)).artifact.file
    } catch (Exception e) {
        isAar = false
        file = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact("${g}:${a}:jar:${v}"), repos, null)).artifact.file
    }
    def jars = [:]
    if (isAar) {
        File dir = new File(aarDir, "${g}-${a}-${v}")
        if (!new File(dir, '.done').exists()) {
            dir.deleteDir()
            new ZipFile(file).withCloseable { zip ->
                zip.entries().findAll { !it.directory }.each { e ->
                    File out = new File(dir, e.name)
                    out.parentFile.mkdirs()
                    out.withOutputStream { os -> os << zip.getInputStream(e) }
                }
            }
            new File(dir, '.done').text = ''
        }
        libs << [ga, dir]
        if (new File(dir, 'classes.jar').exists()) jars[null] = new File(dir, 'classes.jar')
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars[it.name - '.jar'] = it }
    } else {
        jars[null] = file
    }
    jars.each { classifier, File jar ->
        def handler = new DefaultArtifactHandler('jar')
        handler.addedToClasspath = true
        def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', classifier, handler)
        art.file = jar
        added << art
    }
}
// Maven filters the resolved set anew for each plugin, so the jars join the resolved set itself.
project.setResolvedArtifacts(new LinkedHashSet(project.artifacts + added))
log.info("AAR closure: ${order.size()} artifacts, ${libs.size()} AARs")

// 3. Manifest merge: each AAR's <application> children go into the app's.
File gen = new File(target, 'generated-sources/r')
File work = new File(target, 'android')
work.mkdirs()
def parser = { new XmlParser(false, false) }
def app = parser().parse(new File(base, 'src/main/AndroidManifest.xml'))
def application = app.application[0]
def stripTools
stripTools = { node ->
    node.attributes().keySet().findAll { it.toString().startsWith('tools:') }.each { node.attributes().remove(it) }
    node.children().findAll { it instanceof Node }.each { stripTools(it) }
}
def byName = [:]
application.children().each { if (it instanceof Node) byName[it.attribute('android:name')] = it }
libs.each { ga, File dir ->
    File m = new File(dir, 'AndroidManifest.xml')
    if (!m.exists()) return
    def lib = parser().parse(new StringReader(m.getText('UTF-8').replace('${applicationId}', pkg)))
    lib.application[0]?.children()?.each { child ->
        if (!(child instanceof Node)) return
        stripTools(child)
        String name = child.attribute('android:name')
        def mine = byName[name]
        if (mine == null) {
            application.append(child)
            byName[name] = child
        } else {
            child.children().findAll { it instanceof Node && it.name() == 'meta-data' }.each { md ->
                if (!mine.children().any { it instanceof Node && it.name() == 'meta-data' && it.attribute('android:name') == md.attribute('android:name') }) mine.append(md)
            }
        }
    }
}
File manifest = new File(work, 'AndroidManifest.xml')
manifest.text = XmlUtil.serialize(app)

// Library resources, filtered for aapt v1 against API 29.
def resDirs = [new File(base, 'src/main/res')]
boolean lStarDefined = false
libs.each { ga, File dir ->
    File res = new File(dir, 'res')
    if (!res.isDirectory()) return
    File out = new File(dir, 'res-aapt')
    resDirs << out
    if (new File(out, '.done').exists()) { if (new File(out, '.lstar').exists()) lStarDefined = true; return }
    out.deleteDir()
    def macros = [:]
    res.listFiles().findAll { it.name.startsWith('values') }.each { d ->
        d.listFiles().each { f -> (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
    }
    res.listFiles().each { d ->
        if (!d.isDirectory() || d.name =~ /-v(3\d|[4-9]\d)(-|$)/) return
        boolean values = d.name.startsWith('values')
        d.listFiles().each { File f ->
            File o = new File(out, "${d.name}/${f.name}")
            o.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), o.toPath()); return }
            String t = f.getText('UTF-8')
            t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
            t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { m -> macros[m[1]] ?: m[0] }
            if (values) {
                t = t.replaceAll(/<id name=/, '<item type="id" name=')
                t = t.replaceAll(/<attr\b[^>]*name="android:[^>]*>/) { m -> m.replaceAll(/\s+format="[^"]*"/, '') }
                t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
                if (t.contains('<attr name="android:lStar"')) {
                    t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar"/>')
                    if (!lStarDefined) {
                        t = t.replaceFirst(/<declare-styleable name="ColorStateListItem">/, '<attr name="android_lStar" format="float"/>\n$0')
                        lStarDefined = true
                        new File(out, '.lstar').text = ''
                    }
                }
            } else {
                t = t.replace('="@id/', '="@+id/')
            }
            o.setText(t, 'UTF-8')
        }
    }
    new File(out, '.done').text = ''
}

gen.mkdirs()
File ap = new File(work, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', prop('android.framework'),
           '-F', ap.path, '-J', gen.path, '--output-text-symbols', work.path]
File assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
resDirs.each { cmd += ['-S', it.path] }
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n${err}")
project.addCompileSourceRoot(gen.path)

// 4. Library R classes: the symbols of each library's R.txt that the app table has, with the app's ids.
def table = [:]
new File(work, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    table["${p[1]} ${p[2]}".toString()] = [p[0], p[3]]
}
def packages = [:]
libs.each { ga, File dir ->
    File rtxt = new File(dir, 'R.txt')
    File m = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || !m.exists()) return
    String libPkg = parser().parse(m).attribute('package')
    if (!libPkg || libPkg == pkg) return
    def types = packages.computeIfAbsent(libPkg) { new TreeMap() }
    rtxt.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 4) return
        def v = table["${p[1]} ${p[2]}".toString()]
        if (v) types.computeIfAbsent(p[1]) { new TreeMap() }[p[2]] = v
    }
}
packages.each { String libPkg, types ->
    File f = new File(gen, libPkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package ${libPkg};\n\npublic final class R {\n"
        types.each { type, fields ->
            w << "  public static final class ${type} {\n"
            fields.each { name, v -> w << "    public static ${v[0]} ${name} = ${v[1]};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
log.info("R classes: ${pkg} and ${packages.size()} library packages")

// Robolectric reads the merged manifest and the resource table from here.
File cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${ap.absolutePath}\nandroid_custom_package=${pkg}\n"
