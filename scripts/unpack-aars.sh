#!/usr/bin/env bash
# Unpacks each AAR of IN into OUT/<name> and makes its values XML readable by aapt v1,
# which links against Debian's API 29 framework-res.apk.
set -euo pipefail
in=$1; out=$2
mkdir -p "$out"
shopt -s nullglob
for f in "$in"/*.aar; do
  d="$out/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d"
  unzip -qq -o "$f" -d "$d"
  rm -rf "$d/jni" "$d/lint.jar" "$d/annotations.zip"
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>##g'
  # aapt v1 wants ids that a layout names before declaring them given as @+id
  find "$d/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  # android:lStar (API 31) is not in the API 29 framework: color state lists lose it
  grep -rlZ 'android:lStar' "$d/res" 2>/dev/null | xargs -0 -r sed -i -E 's#android:lStar="[^"]*"##g' || true
  touch "$d"
done
