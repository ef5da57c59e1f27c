#!/bin/bash
# Links the app's resources with Debian's aapt, as Android's build would: puts the classes of
# every unpacked AAR on the class path (target/classes), writes R for the app, the library and
# each AAR package, and the linked .ap_ that Robolectric reads.
# Usage: link-resources.sh <build directory> <framework-res.apk>
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/generated-sources/r"

res_args=()
packages="com.belmevik.library"
while IFS= read -r file; do
  dir="${file%.aar}"
  aar="$dir/classes.jar"
  stamp="$dir/.classes-unpacked"
  if [ ! -e "$stamp" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
    (cd "$target/classes" && jar xf "$aar")
    for lib in "$dir"/libs/*.jar; do
      [ -e "$lib" ] && (cd "$target/classes" && jar xf "$lib")
    done
    touch "$stamp"
  fi
  # The old support library is there only for the classes Glide 3 names; its resources clash
  # with AndroidX's and nothing uses them.
  case "$file" in */com/android/support/*|*/android/arch/*) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$pkg" ] && packages="$packages:$pkg"
done < <(find "$target/aar" -name "*.aar" | sort)
rm -rf "$target/classes/META-INF"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/app.ap_"
