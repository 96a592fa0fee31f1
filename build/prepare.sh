#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (support library; Robolectric's androidx.test), puts their classes in the
# output folder, where javac and the tests find them, and compiles the app's resources with theirs through
# Debian's aapt (R.java and the resource apk).
set -euo pipefail
out=$1; framework=$2
cd "$(dirname "$0")/.."
aar=$out/aar
rm -rf "$aar/x"; mkdir -p "$aar/x" "$out/classes" "$out/generated-sources/r"
res_args=(); pkgs=()
for f in "$aar"/files/*.aar; do
  d=$aar/x/$(basename "$f" .aar); mkdir -p "$d"; (cd "$d" && unzip -qo "$f")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out/classes" && unzip -qo "$j"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
