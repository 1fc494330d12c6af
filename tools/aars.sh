#!/usr/bin/env bash
# Called by the build (pom.xml). Maven puts no AAR on a class path, so this unpacks each AAR that
# dependency:copy-dependencies copied, puts its classes.jar and libs/*.jar on the class path (the given
# classes folder), and, with "aapt", runs Debian's aapt over src/main/res and every AAR's res: it writes R
# for com.drareza.bdt, com.base.library and each AAR package with resources, and the resources apk that
# Robolectric reads.
# usage: aars.sh <folder of .aar files> <classes folder> [aapt <project dir> <target dir> <framework-res.apk>]
set -euo pipefail
aars=$1 classes=$2
mkdir -p "$classes"
for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
done
rm -rf "$classes/META-INF"
[ "${3:-}" = aapt ] || exit 0
project=$4 target=$5 framework=$6
gen=$target/generated-sources/r
mkdir -p "$gen"
res_args=(-S "$project/src/main/res")
packages=com.base.library
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
    # an AAR's assets (e.g. the date picker's font) go into the apk as the app's own
    if [ -n "$(find "$dir/assets" -type f 2>/dev/null)" ]; then res_args+=(-A "$dir/assets"); fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$project/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    -J "$gen" --extra-packages "$packages" -F "$target/resources.ap_"
