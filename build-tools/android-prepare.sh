#!/usr/bin/env bash
# Turns the AARs Maven copied to target/aars into:
#  - their classes (classes.jar + libs/*.jar) unpacked into target/classes (Maven puts no AAR on a class path)
#  - R.java for com.privovio (aapt -m -J --custom-package), copied to the other packages that read the same res/,
#    and for every AAR package from its R.txt (gen-lib-r.py); the app's own R stays src/main/java's R.java
#  - target/android/resources.ap_ (compiled resources + manifest) that Robolectric loads
#  - target/tools/kotlin-parcelize-compiler.jar usable by kotlin-maven-plugin (unrelocate-jar.py)
# and copies src/main/java, less the files in build-tools/left-out.txt, to target/src-main for the compilers.
set -euo pipefail
T="$1"                      # ${project.build.directory}
FRAMEWORK="$2"              # framework-res.apk given to aapt -I
BASE="$(cd "$(dirname "$0")/.." && pwd)"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
OWN_PKGS="com.privovio.loginlibrary com.privovio.xlogin com.privovio.imagelibrary com.privovio.remoteconfig_library"

rm -rf "$T/aar" "$T/generated-sources/r" "$T/android" "$T/tools/kotlin-parcelize-compiler.jar" "$T/src-main"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/android"

cp -r "$BASE/src/main/java" "$T/src-main"
{ grep -v '^\s*\(#\|$\)' "$BASE/build-tools/left-out.txt" || true; } | while read -r f; do rm -f "$T/src-main/$f"; done

RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  d="$T/aar/$name"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  fi
  for j in "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    PKGS+=("$pkg")
  fi
done

# aapt2-only syntax and API 30+ attributes -> what aapt 1 (API 29) accepts
python3 "$BASE/build-tools/fix-aar-res.py" $(printf '%s\n' "${RES_ARGS[@]}" | grep -v '^-S$')

aapt package -f -m --auto-add-overlay --custom-package com.privovio \
  -M "$MANIFEST" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.ap_"
cp "$MANIFEST" "$T/android/AndroidManifest.xml"

# R for each AAR package: its R.txt fields, valued from com.privovio's R (not aapt --extra-packages: 2.5 MB per package)
R_JAVA="$T/generated-sources/r/com/privovio/R.java"
python3 "$BASE/build-tools/gen-lib-r.py" "$R_JAVA" "$T/generated-sources/r" com.privovio.knowledgeking "$T"/aar/*
for pkg in $OWN_PKGS; do
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  sed "s/^package com\.privovio;/package $pkg;/" "$R_JAVA" > "$T/generated-sources/r/${pkg//.//}/R.java"
done
# src/main/java's R.java must hold the ids aapt gave (res/values/public.xml pins them)
python3 "$BASE/build-tools/check-app-r.py" "$BASE/src/main/java/com/privovio/knowledgeking/R.java" "$R_JAVA"
# Parcelize compiler plugin for kotlin-maven-plugin (plain kotlin-compiler, not the embeddable one)
python3 "$BASE/build-tools/unrelocate-jar.py" "$T/tools/kotlin-parcelize-compiler-embeddable.jar" "$T/tools/kotlin-parcelize-compiler.jar"
echo "android-prepare: ${#PKGS[@]} AAR res folders"
