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
: > "$T/aar-enum-attrs"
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
    # Debian's aapt refuses a second top-level <attr> with enum or flag values even when it is the
    # same (exoplayer-ui and media3-ui both define PlayerView's): later AARs' copies drop theirs.
    [ -f "$dir/res/values/values.xml" ] && SEEN="$T/aar-enum-attrs" perl -i -ne '
        BEGIN { open(F, "<", $ENV{SEEN}); chomp(@s = <F>); %seen = map { $_ => 1 } @s; open(F, ">>", $ENV{SEEN}) }
        $in = 1 if /<declare-styleable/; $in = 0 if /<\/declare-styleable/;
        if (!$in && !$skip && /^\s*<attr\b[^>]*\bname="([^"]+)"[^>]*(?<!\/)>\s*$/) {
            if ($seen{$1}) { $skip = 1 } else { print F "$1\n" }
        }
        print unless $skip; $skip = 0 if $skip && /<\/attr>/;' "$dir/res/values/values.xml"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        resdirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
    -I "$FRAMEWORK" -J "$T/app-sources" ${extra:+--extra-packages "$extra"} -F "$T/resources.ap_"
