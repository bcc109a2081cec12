#!/usr/bin/env bash
# Links the app's resources with every library's: writes the R classes (the app's in R_PACKAGE,
# one for each library package) and the resources apk that Robolectric reads.
set -euo pipefail
aars=$1; fw=$2; gen=$3; apk=$4; rpkg=$5
base=$(cd "$(dirname "$0")/.." && pwd)
args=(-S "$base/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); has_res=1; fi
  if [ $has_res = 1 ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$p" ] && [ "$p" != "$rpkg" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$gen" "$(dirname "$apk")"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${args[@]}" "${assets[@]}" \
  -J "$gen" -F "$apk" --custom-package "$rpkg" --extra-packages "$extra"
