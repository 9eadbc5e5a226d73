#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to <build dir>/aar by maven-dependency-plugin) and links all
# Android resources with Debian's aapt: R.java for the app and for every AAR package, and
# <build dir>/resources.ap_ for Robolectric (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
res=(-S src/main/res)
pkgs=()
for f in "$out"/aar/*.aar; do
  d=${f%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$f")")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
