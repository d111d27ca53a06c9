#!/usr/bin/env bash
# Unpacks each AAR in $1/files into $1/unpacked/<name>, rewrites its res/ so that Debian's aapt 1 reads it
# (forward "@id/" references become "@+id/"; redefined framework attrs lose their format; <id> tags
# become <item type="id">), lists the
# library packages in $1/packages.txt and merges all classes.jar into $1/android-libs.jar.
set -euo pipefail
final=$1
# built beside the old output, then swapped in, so that a build running meanwhile keeps a whole set
dir=$final/next
rm -rf "$dir"
mkdir -p "$dir/unpacked" "$dir/merged"
: > "$dir/packages.txt"
for aar in "$final"/files/*.aar; do
  name=$(basename "$aar" .aar)
  out="$dir/unpacked/$name"
  mkdir -p "$out"
  unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$out" 2>/dev/null || true
  if [ -d "$out/res" ]; then
    find "$out/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    find "$out/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g; s/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1 >> "$dir/packages.txt"
  fi
  if [ -f "$out/classes.jar" ]; then
    (cd "$dir/merged" && unzip -q -o "$out/classes.jar" -x 'META-INF/MANIFEST.MF')
  fi
done
(cd "$dir/merged" && jar cf "$dir/android-libs.jar" .)
rm -rf "$dir/merged" "$final/old"
mkdir -p "$final/old"
for f in unpacked packages.txt android-libs.jar; do
  [ -e "$final/$f" ] && mv "$final/$f" "$final/old/"
  mv "$dir/$f" "$final/$f"
done
rm -rf "$final/old" "$dir"
