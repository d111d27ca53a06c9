#!/usr/bin/env bash
# Runs Debian's aapt 1 over the app's res/ and every unpacked library's res/: writes R.java for the app
# package and each library package into $4 and the resource APK that Robolectric reads into $5.
set -euo pipefail
root=$1 aars=$2 framework=$3 gen=$4 apk=$5
args=()
for res in "$aars"/unpacked/*/res; do
  [ -d "$res" ] && args+=(-S "$res")
done
packages=$(grep -v '^$' "$aars/packages.txt" | sort -u | paste -sd: -)
mkdir -p "$root/src/main/assets"
aapt package -f -m --auto-add-overlay --min-sdk-version 23 --target-sdk-version 34 \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -A "$root/src/main/assets" -I "$framework" --extra-packages "$packages" -J "$gen" -F "$apk"
