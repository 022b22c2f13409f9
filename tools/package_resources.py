#!/usr/bin/env python3
"""Packages the app's resources together with the AARs' for Debian's aapt 1 (API 29 framework).

Usage: package_resources.py <project dir> <build dir> <framework-res.apk>

- puts the classes of target/aars (main) and target/test-aars (tests) on the class path;
- rewrites the AARs' res/ into a form aapt 1 accepts against API 29;
- runs aapt: resources.ap_ for Robolectric and the libraries' R classes for javac;
- checks that aapt gave the app's resources the ids of the hand-written R.java.
"""
import io
import re
import shutil
import subprocess
import sys
import zipfile
from pathlib import Path

MAX_API = 29
project, build, framework = Path(sys.argv[1]), Path(sys.argv[2]), sys.argv[3]
gen = build / "generated-sources" / "aapt"
work = build / "aar-res"


def unpack_classes(aar_dir, classes_dir):
    for aar in sorted(aar_dir.glob("*.aar")):
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                        jar.extractall(classes_dir)


def framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", framework],
                          capture_output=True, text=True, check=True).stdout
    return set(re.findall(r"android:attr/(\w+)", dump))


def too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > MAX_API for q in folder.split("-")[1:])


def rewrite(res, known):
    values = list(res.glob("values*/*.xml"))
    others = [f for f in res.glob("*/*.xml") if not f.parent.name.startswith("values")]
    macros = {}
    for f in values:
        text = f.read_text(encoding="utf-8")
        for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
            macros[name] = value.strip()
    for f in values + others:
        text = original = f.read_text(encoding="utf-8")
        text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", text, flags=re.S)
        while "@macro/" in text:
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        if f in values:
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)

            def attr(m):
                name = re.search(r'name="android:(\w+)"', m.group(0))
                if not name:
                    return m.group(0)
                if name.group(1) not in known:
                    # Kept as a local attr, so the styleable's index field keeps its name.
                    return '<attr name="android_%s" format="float"%s' % (name.group(1), m.group(2))
                return re.sub(r'\s*format="[^"]*"', "", m.group(0))
            text = re.sub(r'<attr\b([^>]*?)(/?>)', attr, text)
            text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                          lambda m: "" if m.group(1) not in known else m.group(0), text)
        else:
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'\s+android:(\w+)="[^"]*"',
                          lambda m: "" if m.group(1) not in known else m.group(0), text)
        if text != original:
            f.write_text(text, encoding="utf-8")


def library_res():
    known = framework_attrs()
    shutil.rmtree(work, ignore_errors=True)
    dirs, packages = [], []
    for aar in sorted((build / "aars").glob("*.aar")):
        out = work / aar.stem
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            members = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")
                       and not too_new(n.split("/")[1])]
            z.extractall(out, members)
        if members:
            rewrite(out / "res", known)
            dirs.append(out / "res")
    return dirs, packages


def read_r(path):
    ids, kind = {}, None
    for line in path.read_text(encoding="utf-8").splitlines():
        m = re.search(r"class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
        if m:
            ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def main():
    unpack_classes(build / "aars", build / "classes")
    unpack_classes(build / "test-aars", build / "test-classes")
    dirs, packages = library_res()
    shutil.rmtree(gen, ignore_errors=True)
    gen.mkdir(parents=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", str(project / "src/main/AndroidManifest.xml"), "-I", framework,
               "-S", str(project / "src/main/res")]
    for d in dirs:
        command += ["-S", str(d)]
    command += ["-J", str(gen), "--extra-packages", ":".join(sorted(set(packages))),
                "-F", str(build / "resources.ap_")]
    subprocess.run(command, check=True)
    # The app's R.java is hand-written; aapt's copy only checks that the ids agree.
    generated = gen / "com/velnevia/R.java"
    shutil.move(generated, build / "aapt-R.java")
    given, packaged = read_r(project / "src/main/java/com/velnevia/R.java"), read_r(build / "aapt-R.java")
    drift = ["%s.%s: R.java %#x, aapt %#x" % (k[0], k[1], v, packaged[k])
             for k, v in sorted(given.items()) if k in packaged and packaged[k] != v]
    if drift:
        sys.exit("resource ids differ from R.java (see src/main/res/values/public.xml):\n" + "\n".join(drift))


main()
