#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of the unpacked AARs: writes R.java for the app's
# package and for each library package (AndroidX code needs its own R classes at run time), and a
# resource package (.ap_) that Robolectric loads with the manifest.
# Usage: aapt.sh <manifest> <app res> <unpacked aars> <R.java folder> <out .ap_>
set -euo pipefail
manifest=$1; res=$2; aars=$3; gen=$4; out=$5
framework=/usr/share/android-framework-res/framework-res.apk
args=(); pkgs=(com.bytedance.sdk.dp com.qq.e com.kwad.sdk)
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
rm -rf "$gen"; mkdir -p "$gen" "$(dirname "$out")"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$gen" -M "$manifest" -S "$res" "${args[@]}" --auto-add-overlay \
  -I "$framework" --extra-packages "$extra" -F "$out"
