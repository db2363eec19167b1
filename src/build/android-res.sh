#!/bin/sh
# Build step for the host: unpacks the AARs that Maven resolved (their classes onto the class
# paths, their resources beside the app's) and lets Debian's aapt make every R class and the
# resource package that Robolectric reads.
# Usage: android-res.sh <base dir> <target dir> <framework-res.apk>
set -e
base=$1; target=$2; framework=$3
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=""; packages=""
for aar in "$aars"/main/*.aar "$aars"/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$aars/x/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir" 'classes.jar' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
  case "$aar" in */test/*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  case "$aar" in */test/*) continue ;; esac
  if [ -n "$(find "$dir/res" -type f 2>/dev/null | head -n 1)" ]; then res="$res -S $dir/res"; fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages="$packages${packages:+:}$package"
done
assets=""
[ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" $res $assets -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$packages"
