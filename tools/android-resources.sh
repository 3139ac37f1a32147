#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/ (their classes onto the class path) and runs aapt once
# over the app's resources and every AAR's, making the R classes and the resource apk Robolectric reads.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
  local aar dir jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit 11: the jar holds nothing outside META-INF
      [ ! -e "$jar" ] || unzip -qo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
    done
  done
}
unpack "$target/aar-files" "$target/classes"
unpack "$target/aar-files-test" "$target/test-classes"

res=(-S "$base/src/main/res")
packages=com.solvino.market.appcommon:com.solvino.market.appcontainer:com.solvino.market.thirdpartlib:com.solvino.market.zxing
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aars/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  --extra-packages "$packages" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
