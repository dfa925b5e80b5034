#!/usr/bin/env bash
# Unpacks each AAR into its own folder, puts its classes into the libs module's classes folder,
# and rewrites its resources (written for aapt2) into a form that Debian's aapt (v1) reads.
# Usage: unpack-aars.sh <folder of .aar files> <folder to unpack into> <classes folder>
set -euo pipefail
src=$1; dest=$2; classes=$3
rm -rf "$dest"; mkdir -p "$dest" "$classes"
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$dest/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  # Kotlin finds the libraries' top-level functions (the -ktx extensions) through these files.
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true; fi
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
done
