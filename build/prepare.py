#!/usr/bin/env python3
"""Build step that Maven runs at `initialize` (maven-antrun-plugin), from the project root.

1. Unpacks each AAR that maven-dependency-plugin copied into target/aar: its classes.jar and
   libs/*.jar go into target/aar-classes, which is linked anew into an emptied target/classes at
   every build (on both compilers' class path and the tests' run-time one), so that no class of a
   source file left out of the build stays behind from an earlier compile.
2. Links the resources with Debian's aapt2 against the API 29 framework-res.apk: each AAR's res,
   then src/main/res, into target/casino.ap_, and writes R for the app and every library package
   into target/generated-sources/r. Library resources that name framework attributes newer than
   API 29 (android:lStar, the -v30+ folders) are stripped from the unpacked copies.
3. Writes com/android/tools/test_config.properties for Robolectric.
4. Copies src/main/java, less the files named in excluded-sources.txt, into target/src-main:
   the source root that the compilers read.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
AAPT2 = "/usr/lib/android-sdk/build-tools/debian/aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.dalneria.casino"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src/main/res")
APP_ASSETS = os.path.join(ROOT, "src/main/assets")
NEWER_QUALIFIER = re.compile(r"-v(3\d|[4-9]\d)$")


def run(*cmd, output=None):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        if output and os.path.exists(output):
            os.remove(output)
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def unpack_aars():
    aar_dir = os.path.join(TARGET, "aar")
    out_dir = os.path.join(TARGET, "aar-unpacked")
    classes = os.path.join(TARGET, "aar-classes")
    aars = sorted(f for f in os.listdir(aar_dir) if f.endswith(".aar")) if os.path.isdir(aar_dir) else []
    key = "\n".join(aars)
    stamp = os.path.join(out_dir, ".stamp")
    libraries = []
    if not (stamp_ok(stamp, key) and os.path.isdir(classes)):
        shutil.rmtree(out_dir, ignore_errors=True)
        shutil.rmtree(classes, ignore_errors=True)
        os.makedirs(classes, exist_ok=True)
        for aar in aars:
            dest = os.path.join(out_dir, aar[:-4])
            with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if not os.path.isfile(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for name in z.namelist():
                        if name.endswith("/") or name.endswith("module-info.class") or (name.startswith("META-INF/") and not name.endswith(".kotlin_module")):
                            continue
                        z.extract(name, classes)
            strip_newer_resources(os.path.join(dest, "res"))
        open(stamp, "w").write(key)
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    shutil.copytree(classes, os.path.join(TARGET, "classes"), copy_function=os.link)
    for aar in aars:
        dest = os.path.join(out_dir, aar[:-4])
        package = None
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            found = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            package = found.group(1) if found else None
        libraries.append((aar[:-4], os.path.join(dest, "res"), package))
    return libraries


def strip_newer_resources(res):
    if not os.path.isdir(res):
        return
    for folder in os.listdir(res):
        path = os.path.join(res, folder)
        if NEWER_QUALIFIER.search(folder):
            shutil.rmtree(path)
            continue
        for name in os.listdir(path):
            if not name.endswith(".xml"):
                continue
            file = os.path.join(path, name)
            text = open(file, encoding="utf-8").read()
            new = re.sub(r'\s*<item name="android:lStar"[^>]*>[^<]*</item>', "", text)
            new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
            # keeps the styleable's R field (ColorStateListItem_android_lStar) that the library code reads
            new = new.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
            if new != text:
                open(file, "w", encoding="utf-8").write(new)


def link_resources(libraries):
    flat = os.path.join(TARGET, "res-flat")
    os.makedirs(flat, exist_ok=True)
    zips = []
    for name, res, _ in libraries:
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        out = os.path.join(flat, name + ".zip")
        if not os.path.exists(out):
            run(AAPT2, "compile", "--dir", res, "-o", out, output=out)
        zips.append(out)
    app_zip = os.path.join(flat, "app.zip")
    if os.path.exists(app_zip):
        os.remove(app_zip)
    if os.path.isdir(APP_RES):
        run(AAPT2, "compile", "--dir", APP_RES, "-o", app_zip)
        zips.append(app_zip)
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for _, _, p in libraries if p} | {"com.rush.mx.rb"})
    apk = os.path.join(TARGET, "casino.ap_")
    cmd = [AAPT2, "link", "-I", FRAMEWORK, "--manifest", MANIFEST, "--auto-add-overlay",
           "--java", gen, "--extra-packages", ":".join(packages), "-o", apk]
    if os.path.isdir(APP_ASSETS):
        cmd += ["-A", APP_ASSETS]
    for z in zips:
        cmd += ["-R", z]
    run(*cmd)
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % apk)
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_merged_assets=%s\n" % APP_ASSETS)
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


def copy_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    dest = os.path.join(TARGET, "src-main")
    excluded = set()
    listing = os.path.join(ROOT, "excluded-sources.txt")
    if os.path.isfile(listing):
        for line in open(listing, encoding="utf-8"):
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(os.path.normpath(line))
    shutil.rmtree(dest, ignore_errors=True)
    for folder, _, files in os.walk(src):
        for name in files:
            path = os.path.join(folder, name)
            if os.path.relpath(path, ROOT) in excluded:
                continue
            out = os.path.join(dest, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)


if __name__ == "__main__":
    link_resources(unpack_aars())
    copy_sources()
