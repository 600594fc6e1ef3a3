#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes go into the output folders, since Maven
# puts no AAR on a class path) and runs Debian's aapt for R.java and the resource apk.
# Called by the pom in generate-sources with the build folder as $1.
set -e
out=$1; mkdir -p "$out/aar"
unpack() {
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    d=$out/aar/$(basename "$aar" .aar)
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$out/aars" "$out/classes"
unpack "$out/test-aars" "$out/test-classes"

res=(); pkgs=com.ralrilor.android
for aar in "$out"/aars/*.aar; do
  d=$out/aar/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J "$out/generated-sources/r" -A src/main/assets -F "$out/resources.ap_"
