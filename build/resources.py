#!/usr/bin/env python3
"""Build step run by Maven (phase generate-sources), in the project's root; argument: the target folder.

1. Copies src/main/java less the paths on excluded-sources.txt into target/src-in, which both compilers read.
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes with their Kotlin module files (and libs/*.jar)
   into target/classes or target/test-classes, their res into target/aars/res/<name> with the rewrites that Debian's
   aapt (v10, API 29 framework) needs.
3. Runs aapt over the manifest, src/main/res (first, so it wins a clash), the AARs' res and src/main/assets, giving
   target/app.ap_ (read by Robolectric through com/android/tools/test_config.properties) and R.txt.
4. Writes R.java from R.txt for the manifest's package, for every package whose code names R, and, with only their own
   fields, for the AARs' packages; and R2.java (the same fields) for every package whose code imports R2.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src/main/java")
SRC_IN = os.path.join(TARGET, "src-in")
R_GEN = os.path.join(TARGET, "generated-sources/r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def excluded():
    path = os.path.join(ROOT, "excluded-sources.txt")
    files, folders = set(), []
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.strip()
            if not line or line.startswith("#"):
                continue
            (folders.append(line) if line.endswith("/") else files.add(line))
    return files, tuple(folders)


def sync_sources():
    files, folders = excluded()
    keep = set()
    for d, _, names in os.walk(SRC):
        for n in names:
            if not n.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(d, n), SRC).replace(os.sep, "/")
            if rel in files or rel.startswith(folders):
                continue
            keep.add(rel)
            src, dst = os.path.join(SRC, rel), os.path.join(SRC_IN, rel)
            st = os.stat(src)
            if not os.path.exists(dst) or os.stat(dst).st_mtime != st.st_mtime or os.stat(dst).st_size != st.st_size:
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for d, _, names in os.walk(SRC_IN, topdown=False):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), SRC_IN).replace(os.sep, "/")
            if rel not in keep:
                os.remove(os.path.join(d, n))
        if d != SRC_IN and not os.listdir(d):
            os.rmdir(d)
    return keep


def unpack_aars():
    """Returns [(name, res dir or None, package, R.txt path or None)] for the main AARs."""
    out, aar_classes = [], set()
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(TARGET, "aars", scope)
        if not os.path.isdir(folder):
            continue
        for aar in sorted(os.listdir(folder)):
            if not aar.endswith(".aar"):
                continue
            name = aar[:-4]
            dest = os.path.join(TARGET, "aars", "x", name)
            stamp = os.path.join(dest, ".classes-km")
            path = os.path.join(folder, aar)
            if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(path):
                shutil.rmtree(dest, ignore_errors=True)
                with zipfile.ZipFile(path) as z:
                    z.extractall(dest)
                jars = [os.path.join(dest, "classes.jar")]
                libs = os.path.join(dest, "libs")
                if os.path.isdir(libs):
                    jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
                entries = []
                for jar in jars:
                    if os.path.exists(jar):
                        with zipfile.ZipFile(jar) as z:
                            for e in z.namelist():
                                if e.endswith(".class") or e.endswith(".kotlin_module") or not e.endswith("/") and not e.startswith("META-INF/"):
                                    z.extract(e, os.path.join(TARGET, classes))
                                    entries.append(e)
                with open(stamp, "w") as f:
                    f.write("\n".join(entries))
            if scope == "main":
                aar_classes.update(open(stamp).read().split("\n"))
            if scope != "main":
                continue
            manifest = os.path.join(dest, "AndroidManifest.xml")
            package = None
            if os.path.exists(manifest):
                m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
                package = m.group(1) if m else None
            res = os.path.join(dest, "res")
            rtxt = os.path.join(dest, "R.txt")
            out.append((name, res if os.path.isdir(res) and os.listdir(res) else None, package,
                        rtxt if os.path.exists(rtxt) else None))
    remove_stale_classes(aar_classes)
    return out


def remove_stale_classes(aar_classes):
    """Both compilers leave the classes of a file that has since gone on the list: everything in target/classes
    but the AARs' classes goes, so that a build sees only what it compiles."""
    classes = os.path.join(TARGET, "classes")
    for d, _, names in os.walk(classes, topdown=False):
        for n in names:
            rel = os.path.relpath(os.path.join(d, n), classes).replace(os.sep, "/")
            if rel not in aar_classes:
                os.remove(os.path.join(d, n))
        if d != classes and not os.listdir(d):
            os.rmdir(d)


HIGH_QUALIFIER = re.compile(r"-v(\d+)$")
UNKNOWN_ANDROID_ATTRS = ("lStar",)


def dedupe_attrs(match):
    seen, out = set(), []
    for line in match.group(0).split("\n"):
        m = re.search(r'<attr\s+name="([^"]+)"\s*/>', line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        out.append(line)
    return "\n".join(out)


def rewrite_res(name, res):
    """A copy of an AAR's res that aapt v10 takes (see shared/build-facts.md)."""
    dest = os.path.join(TARGET, "aars", "res", name)
    stamp = dest + ".stamp"
    if os.path.exists(stamp):
        return dest
    shutil.rmtree(dest, ignore_errors=True)
    macros = {}
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        m = HIGH_QUALIFIER.search(d)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dest, d), exist_ok=True)
        for f in os.listdir(os.path.join(res, d)):
            src = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                shutil.copy2(src, os.path.join(dest, d, f))
                continue
            text = open(src, encoding="utf-8").read()
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
            for attr in UNKNOWN_ANDROID_ATTRS:
                text = text.replace('name="android:%s"' % attr, 'name="android_%s" format="float"' % attr)
                text = re.sub(r'\s+android:%s="[^"]*"' % attr, "", text)
            if d.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">([^<]*)</id>', r'<item type="id" name="\1">\2</item>', text)
                text = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%p?)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            open(os.path.join(dest, d, f), "w", encoding="utf-8").write(text)
    open(stamp, "w").close()
    return dest


def manifest_package():
    text = open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def run_aapt(aars):
    gen = os.path.join(TARGET, "aapt")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    for name, res, _, _ in aars:
        if res:
            cmd += ["-S", rewrite_res(name, res)]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "--output-text-symbols", gen, "-F", os.path.join(TARGET, "app.ap_")]
    run = subprocess.run(cmd, capture_output=True, text=True)
    if run.returncode != 0:
        sys.stderr.write(run.stdout + run.stderr)
        sys.exit("aapt failed")
    return os.path.join(gen, "R.txt")


def read_rtxt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        m = re.match(r"(int\[\]|int) (\w+) (\w+) (.*)", line.strip())
        if m:
            rows.append(m.groups())
    return rows


def write_r(package, rows, cls="R"):
    by_type = {}
    for kind, typ, name, value in rows:
        by_type.setdefault(typ, []).append((kind, name, value))
    out = ["package %s;" % package, "", "public final class %s {" % cls]
    for typ in sorted(by_type):
        out.append("  public static final class %s {" % typ)
        for kind, name, value in by_type[typ]:
            if kind == "int[]":
                out.append("    public static final int[] %s = %s;" % (name, value))
            else:
                out.append("    public static final int %s = %s;" % (name, value))
        out.append("  }")
    out.append("}")
    folder = os.path.join(R_GEN, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    text = "\n".join(out) + "\n"
    path = os.path.join(folder, cls + ".java")
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        open(path, "w", encoding="utf-8").write(text)


R_IMPORT = re.compile(r"^import\s+([\w.]+)\.R\s*;?\s*$", re.M)
R2_IMPORT = re.compile(r"^import\s+([\w.]+)\.R2\s*;?\s*$", re.M)
R_QUALIFIED = re.compile(r"\b((?:[a-z_][\w]*\.)+)R\.(?:id|layout|string|color|drawable|mipmap|dimen|style|styleable|attr|anim|array|raw|xml|bool|integer|menu|font|animator|plurals|transition|interpolator)\b")
R_PLAIN = re.compile(r"(?<![\w.])R\.(?:id|layout|string|color|drawable|mipmap|dimen|style|styleable|attr|anim|array|raw|xml|bool|integer|menu|font|animator|plurals|transition|interpolator)\b")
PACKAGE = re.compile(r"^\s*package\s+([\w.]+)", re.M)


def code_r_packages(kept):
    packages = set()
    for rel in kept:
        text = open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()
        packages.update(R_IMPORT.findall(text))
        for q in R_QUALIFIED.findall(text):
            packages.add(q.rstrip("."))
        if R_PLAIN.search(text) and not re.search(r"^import\s+[\w.]+\.R\s*;?\s*$", text, re.M):
            m = PACKAGE.search(text)
            if m:
                packages.add(m.group(1))
    return {p for p in packages if p != "android" and not p.startswith(("android.", "androidx.", "com.google.android.material"))}


def code_r2_packages(kept):
    """ButterKnife's R2 (the ids as constants, for annotations in library modules): the packages whose code imports it."""
    packages = set()
    for rel in kept:
        packages.update(R2_IMPORT.findall(open(os.path.join(SRC, rel), encoding="utf-8", errors="replace").read()))
    return packages


def main():
    kept = sync_sources()
    aars = unpack_aars()
    rtxt = run_aapt(aars)
    rows = read_rtxt(rtxt)
    ids = {(typ, name): (kind, value) for kind, typ, name, value in rows}
    shutil.rmtree(R_GEN, ignore_errors=True)
    app = manifest_package()
    for package in sorted(code_r_packages(kept) | {app}):
        write_r(package, rows)
    for package in sorted(code_r2_packages(kept)):
        write_r(package, rows, "R2")
    for name, _, package, lib_rtxt in aars:
        if not package or not lib_rtxt or package == app:
            continue
        own = [(ids[(t, n)][0], t, n, ids[(t, n)][1]) for _, t, n, _ in read_rtxt(lib_rtxt) if (t, n) in ids]
        write_r(package, own)


if __name__ == "__main__":
    main()
