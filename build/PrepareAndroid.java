// Build step run by Maven (generate-sources): unpacks the AAR libraries, merges all resources with
// Debian's aapt, writes the app's and the libraries' R classes and Robolectric's test_config.properties.
// Arguments: basedir= build= framework= main=<AARs of runtime scope> all=<AARs of test scope> package= skipR=
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main runs every step in a fixed order. base is the project directory and build the output
 * directory; both are set once at the start of main, and the static helpers below take their paths
 * as arguments.
 */
public class PrepareAndroid {
    static Path base, build;

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so a value may itself contain '='; a repeated
        // key keeps its last value, and an argument with no '=' makes substring throw.
        for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        base = Paths.get(a.get("basedir"));
        build = Paths.get(a.get("build"));
        Set<String> main = paths(a.get("main")), all = paths(a.get("all"));
        // addAll appends only the runtime AARs that are not yet present, so every runtime AAR is
        // also unpacked. The LinkedHashSet order fixes the order of the -S library directories
        // passed to aapt later.
        all.addAll(main);
        Set<String> skipR = new HashSet<>(Arrays.asList(a.getOrDefault("skipR", "").split(",")));
        // A stamp older than this script counts as stale, so editing the script forces every AAR
        // to be unpacked again.
        long scriptTime = Files.getLastModifiedTime(base.resolve("build/PrepareAndroid.java")).toMillis();

        List<Path> libs = new ArrayList<>();
        for (String aar : all) {
            // The directory name is the AAR's file name minus ".aar", e.g. /repo/foo.aar unpacks
            // into build/aar/foo.
            Path dir = build.resolve("aar").resolve(Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", ""));
            Path stamp = dir.resolve(".stamp");
            // The stamp is written only after every step succeeds, so a run that stops midway
            // leaves no stamp and the AAR is unpacked again next time.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).toMillis() < scriptTime) {
                // The old tree is removed first so that files missing from a newer AAR do not
                // linger.
                deleteTree(dir);
                unzip(Paths.get(aar), dir);
                // Runtime-scope AARs feed the main class output and test-only ones feed
                // test-classes, which keeps test libraries out of the main classes.
                Path classes = build.resolve(main.contains(aar) ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.forEach(jars::add); }
                for (Path jar : jars) unzipClasses(jar, classes);
                // The resource rewrite runs once per extraction on the unpacked copy, not on every
                // run.
                if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"));
                Files.writeString(stamp, "");
            }
            libs.add(dir);
        }

        Path appRes = build.resolve("aapt/res");
        // The app's resources are copied fresh on each run because the rewrite edits files in
        // place and must not change src/main/res.
        deleteTree(appRes);
        if (Files.isDirectory(base.resolve("src/main/res"))) copyTree(base.resolve("src/main/res"), appRes);
        fixResources(appRes);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // -m creates package directories for R.java. --auto-add-overlay lets later -S directories
        // add resources the first lacks. -I points at the framework jar. The app's -S comes first,
        // so by aapt's left-to-right precedence its resources win over same-named library ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", a.get("framework"), "-S", appRes.toString()));
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) { cmd.add("-S"); cmd.add(lib.resolve("res").toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Path rJava = build.resolve("aapt/r-java"), out = build.resolve("aapt");
        // r-java is emptied so that R.java files of packages no longer produced do not survive.
        deleteTree(rJava);
        Files.createDirectories(rJava);
        // -F writes the packaged resources.apk, which test_config.properties points at.
        // --output-text-symbols writes R.txt into the aapt directory, where the library R step
        // below reads it.
        cmd.addAll(List.of("-J", rJava.toString(), "-F", out.resolve("resources.apk").toString(), "--output-text-symbols", out.toString()));
        System.out.println("[aapt] " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit aborts before any source is generated, so a resource error never leaves
        // half-written output.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path gen = build.resolve("generated-sources/aapt");
        // Copying through writeIfChanged leaves unchanged R.java files with their old timestamps,
        // so they do not trigger recompilation.
        try (Stream<Path> s = Files.walk(rJava)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                writeIfChanged(gen.resolve(rJava.relativize(f)), Files.readString(f));
        }
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            // R.txt lines read "type class name value". The limit of 4 keeps a spaced array value
            // whole; e.g. "int[] styleable Foo { 0x7f010000, 0x7f010001 }" stores key "styleable
            // Foo" with value "{ 0x7f010000, 0x7f010001 }".
            String[] f = line.split(" ", 4);
            values.put(f[1] + " " + f[2], f[3]);
        }
        // The nested TreeMaps order output by package, class and name, so identical inputs give
        // identical sources and writeIfChanged can skip them.
        Map<String, Map<String, Map<String, String>>> libR = new TreeMap<>();
        for (Path lib : libs) {
            Path rTxt = lib.resolve("R.txt");
            if (!Files.exists(rTxt) || Files.size(rTxt) == 0) continue;
            String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
            // The app's own package is skipped because aapt already wrote its R. Packages listed
            // in skipR get no R either.
            if (pkg.equals(a.get("package")) || skipR.contains(pkg)) continue;
            Map<String, Map<String, String>> types = libR.computeIfAbsent(pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                // The library's own numbers are ignored. Each entry takes the value from the
                // merged R.txt keyed by "class name", so library fields match the ids in
                // resources.apk. Entries absent from the merged table, or lines with fewer than
                // four fields, are dropped.
                String v = f.length == 4 ? values.get(f[1] + " " + f[2]) : null;
                // For example, "int string app_name ..." with merged value 0x7f0b0001 gives "
                // public static final int app_name = 0x7f0b0001;".
                if (v != null) types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], "    public static final " + f[0] + " " + f[2] + " = " + v + ";\n");
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> e : libR.entrySet()) {
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> t : e.getValue().entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n");
                t.getValue().values().forEach(src::append);
                src.append("  }\n");
            }
            // Package com.x is written to generated-sources/aapt/com/x/R.java, with one nested
            // static class per resource class.
            writeIfChanged(gen.resolve(e.getKey().replace('.', '/') + "/R.java"), src.append("}\n").toString());
        }

        // The file sits under test-classes/com/android/tools so that it is on the test classpath.
        // It is rewritten on every run and names the source manifest, resources.apk and the app
        // package.
        Path props = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + out.resolve("resources.apk")
                + "\nandroid_custom_package=" + a.get("package") + "\n");
    }

    /**
     * The split uses the platform path separator (':' or ';'). A null or blank input gives an
     * empty set, and the set drops duplicates while keeping first-seen order.
     */
    static Set<String> paths(String s) {
        Set<String> r = new LinkedHashSet<>();
        if (s != null) for (String p : s.split(File.pathSeparator)) if (!p.isBlank()) r.add(p);
        return r;
    }

    static String packageOf(Path manifest) throws IOException {
        // This takes the first package="..." found anywhere in the manifest text, or an empty
        // string when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    /** The rewrites aapt v1 needs to read newer library resources. */
    static void fixResources(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            for (Path dir : s.collect(Collectors.toList())) {
                // Only a trailing -vN qualifier counts. Directories above 29, e.g. values-v31 or
                // drawable-v30, are deleted whole, while values-v29 or values-v21 are kept.
                Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir.getFileName().toString());
                if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(dir); continue; }
                // Directories whose name starts with "values" get the value rewrites; every other
                // directory gets only the id-reference rewrite.
                boolean values = dir.getFileName().toString().startsWith("values");
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        String x = Files.readString(f), y = x;
                        if (values) {
                            // <id name="x"/> and <id name="x"></id> both become <item type="id"
                            // name="x"/>. format is removed from re-declared android: attrs,
                            // whether it comes before or after name. A dimen ending in %, e.g.
                            // <dimen name="w">50%</dimen>, becomes a fraction item.
                            y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                 .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                                 .replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1")
                                 .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                                 .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                        } else {
                            // A quoted "@id/x" becomes "@+id/x", so the id is declared where it is
                            // used instead of having to exist already.
                            y = y.replace("\"@id/", "\"@+id/");
                        }
                        // Files are written only when something changed, so untouched files keep
                        // their timestamps.
                        if (!y.equals(x)) Files.writeString(f, y);
                    }
                }
            }
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entry names are normalized against the target, and any name that resolves
                // outside it is skipped. Parent directories come from the file paths, so directory
                // entries are not needed.
                Path t = to.resolve(e.getName()).normalize();
                if (!t.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Every jar is merged into one shared directory, so a later jar overwrites an earlier jar's
     * entry with the same name. Non-class entries outside META-INF are copied too.
     */
    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
                Path t = to.resolve(n);
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void writeIfChanged(Path f, String content) throws IOException {
        // The comparison is on the whole UTF-8 text; a missing file or any difference rewrites the
        // file, creating parent directories first.
        if (Files.exists(f) && Files.readString(f).equals(content)) return;
        Files.createDirectories(f.getParent());
        Files.writeString(f, content, StandardCharsets.UTF_8);
    }

    static void copyTree(Path from, Path to) throws IOException {
        // Files.walk lists a directory before its contents, so each directory exists before its
        // files are copied in. relativize(...).toString() lets the target live on another file
        // system.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(t);
                else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Sorting in reverse puts every child path before its parent, so each directory is
            // already empty when it is deleted. A missing directory returns early and counts as
            // nothing to delete.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
