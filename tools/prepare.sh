#!/usr/bin/env bash
# Lays out what Maven compiles and what Robolectric loads (run by the pom, phase generate-sources):
# - target/app-sources: src/main/java less the files in tools/kept-out.txt, plus stubs/android;
# - the classes of every AAR dependency in target/classes;
# - R classes (app and libraries) and target/resources.ap_, linked by Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/app-sources"
mkdir -p "$T/app-sources" "$T/classes" "$T/aar"
(cd src/main/java && find . -type f) | sed 's|^\./||' | sort \
    | comm -23 - <(grep -v '^\s*\(#\|$\)' tools/kept-out.txt | sort) \
    | while read -r f; do mkdir -p "$T/app-sources/$(dirname "$f")"; cp "src/main/java/$f" "$T/app-sources/$f"; done
cp -r stubs/android/. "$T/app-sources/"

resdirs=()
packages=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
        done
        # Debian's aapt wants <item type="id"> where newer AARs write <id>.
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I "$FRAMEWORK" -J "$T/app-sources" ${extra:+--extra-packages "$extra"} -F "$T/resources.ap_"
