#!/usr/bin/env bash
# generate-sources step of the Maven build (see pom.xml):
#  1. links the sources named in build/sources.txt into target/selected-sources (what is compiled),
#  2. unpacks the AARs Maven resolved and puts their classes into target/classes (test AARs: target/test-classes),
#  3. builds one resource table with Debian's aapt from src/main/res and the AARs' res, writes R for the app
#     package, the code's other R packages and the AARs' packages, and the resource APK Robolectric loads.
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}" "${ANDROID_PACKAGE:?}"
: "${FRAMEWORK_RES:?}" "${ANDROID_ALL:?}" "${SOURCES_LIST:?}"
here="$(cd "$(dirname "$0")" && pwd)"
android="$BUILD_DIR/android"
mkdir -p "$android" "$CLASSES_DIR" "$TEST_CLASSES_DIR"

# 1. selected sources
sel="$BUILD_DIR/selected-sources"
rm -rf "$sel"; mkdir -p "$sel"
python3 "$here/select_sources.py" "$BASEDIR" "$SOURCES_LIST" "$sel"

# 2. AARs
unpack() { # list-file dest-root classes-dir
  local list="$1" root="$2" classes="$3" i=0
  mkdir -p "$root"
  : > "$root/order.txt"
  [ -s "$list" ] || return 0
  { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    local name dir
    name="$(printf '%03d' "$i")-$(basename "$aar" .aar)"
    dir="$root/$name"
    if [ ! -f "$dir/.stamp" ] || [ "$(cat "$dir/.stamp")" != "$aar" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      echo "$aar" > "$dir/.stamp"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/versions/*'
    done
    echo "$dir" >> "$root/order.txt"
  done
}
unpack "$android/aars-main.txt" "$BUILD_DIR/aar/main" "$CLASSES_DIR"
unpack "$android/aars-test.txt" "$BUILD_DIR/aar/test" "$TEST_CLASSES_DIR"

# 3. resources
rm -rf "$android/app-res" "$android/aar-res"
mkdir -p "$android/aar-res"
if [ -d "$BASEDIR/src/main/res" ]; then cp -r "$BASEDIR/src/main/res" "$android/app-res"; else mkdir -p "$android/app-res"; fi
sargs=(-S "$android/app-res")
aargs=()
# aapt 1 refuses asset names outside ASCII (the code opens sounds named in Chinese): it packages a copy without
# them, and they join the resource APK after it, stored uncompressed as aapt stores sounds
rm -rf "$android/assets"
if [ -d "$BASEDIR/src/main/assets" ]; then
  cp -r "$BASEDIR/src/main/assets" "$android/assets"
  find "$android/assets" -depth -print0 | python3 -c 'import os,shutil,sys
for p in sys.stdin.read().split("\0"):
    if p and not os.path.basename(p).isascii(): shutil.rmtree(p) if os.path.isdir(p) else os.remove(p)'
  aargs+=(-A "$android/assets")
fi
extra="${EXTRA_PACKAGES:-}"
: > "$android/aar-packages.txt"
while read -r dir; do
  [ -n "$dir" ] || continue
  # the old support library (28.0.0, needed at run time by ARouter, zxing-embedded, Picasso) redefines
  # androidx's attrs: its classes are used, its resources left out
  case "$(cat "$dir/.stamp")" in */com/android/support/*|*/android/arch/*) continue ;; esac
  pkg="$(python3 -c 'import re,sys;m=re.search(r"package=\"([^\"]+)\"",open(sys.argv[1],encoding="utf-8").read());print(m.group(1) if m else "")' "$dir/AndroidManifest.xml" 2>/dev/null || true)"
  hasres=0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$android/aar-res/$(basename "$dir")"
    sargs+=(-S "$android/aar-res/$(basename "$dir")")
    hasres=1
  fi
  [ -d "$dir/assets" ] && aargs+=(-A "$dir/assets")
  if [ -n "$pkg" ] && { [ $hasres = 1 ] || [ -s "$dir/R.txt" ]; }; then
    extra="$extra:$pkg"
    echo "$pkg $dir/R.txt" >> "$android/aar-packages.txt"
  fi
done < "$BUILD_DIR/aar/main/order.txt"
extra="$(echo "$extra" | tr ':' '\n' | awk 'NF && !seen[$0]++' | grep -vx "$ANDROID_PACKAGE" | paste -sd: -)"

python3 "$here/aapt1_compat.py" res "$FRAMEWORK_RES" "$android" "$android/app-res" "$android"/aar-res/*

rm -rf "$BUILD_DIR/generated-sources/r"; mkdir -p "$BUILD_DIR/generated-sources/r"
aapt package -f --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${sargs[@]}" "${aargs[@]}" \
  -m -J "$BUILD_DIR/generated-sources/r" \
  --custom-package "$ANDROID_PACKAGE" \
  --extra-packages "$extra" \
  -F "$android/resources.ap_"
[ -d "$BASEDIR/src/main/assets" ] && python3 -c 'import os,sys,zipfile
root, apk = sys.argv[1:]
with zipfile.ZipFile(apk, "a") as z:
    for d, _, fs in os.walk(root):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), root)
            if not rel.isascii():
                z.write(os.path.join(d, f), "assets/" + rel, zipfile.ZIP_STORED)' "$BASEDIR/src/main/assets" "$android/resources.ap_"

python3 "$here/aapt1_compat.py" r "$ANDROID_ALL" "$android" "$BUILD_DIR/generated-sources/r" "$ANDROID_PACKAGE:${EXTRA_PACKAGES:-}"
