#!/bin/bash
# Makes the Android parts of the build that Maven cannot: unpacks every AAR (classes onto the
# class path), links the app's resources with the AARs' in one aapt run (R.java, R.txt, .ap_),
# writes an R class per AAR package, and puts OpenCV's native library where Surefire finds it.
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
T="$BASE/target"
REPO="${1:-$HOME/.m2/repository}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN="$T/generated-sources/r"
# The AARs are unpacked again only when pom.xml has changed since the last unpacking.
unpack=true
[ "$T/aar/.done" -nt "$BASE/pom.xml" ] && unpack=false
$unpack && rm -rf "$T/aar"
rm -rf "$GEN"
mkdir -p "$T/aar" "$GEN" "$T/classes" "$T/native"

RES_ARGS=(-S "$BASE/src/main/res")
LIB_PACKAGES=()
for aar in "$T"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$T/aar/$name"
    if $unpack; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
        done
    fi
    if $unpack && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not know a few aapt2-era forms: rewrite them in the unpacked copy.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
            -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
        LIB_PACKAGES+=("$pkg:$dir/R.txt")
    fi
done
touch "$T/aar/.done"

aapt package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$BASE/src/main/assets" \
    -I "$FRAMEWORK" -J "$GEN" -F "$T/app.ap_" --output-text-symbols "$T"

# One R class per library package, with the ids the single link gave.
for entry in "${LIB_PACKAGES[@]}"; do
    pkg="${entry%%:*}"; rtxt="${entry#*:}"
    out="$GEN/${pkg//.//}/R.java"
    [ -f "$out" ] && continue
    mkdir -p "$(dirname "$out")"
    awk -v pkg="$pkg" '
        FNR == NR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; kind[key] = $1; next }
        { key = $2 " " $3; if (!(key in val) || seen[key]++) next
          if (!($2 in body)) order[++n] = $2
          t = (kind[key] == "int[]") ? "int[]" : "int"
          body[$2] = body[$2] "        public static final " t " " $3 " = " val[key] ";\n" }
        END { print "package " pkg ";\n\npublic final class R {"
              for (i = 1; i <= n; i++) print "    public static final class " order[i] " {\n" body[order[i]] "    }"
              print "}" }' "$T/R.txt" "$rtxt" > "$out"
done

# OpenCV's native library for this machine, under the name the app loads.
case "$(uname -m)" in
    x86_64|amd64) arch=x86_64 ;;
    aarch64|arm64) arch=ARMv8 ;;
    *) arch="$(uname -m)" ;;
esac
unzip -q -o -j "$REPO/org/openpnp/opencv/4.9.0-0/opencv-4.9.0-0.jar" \
    "nu/pattern/opencv/linux/$arch/libopencv_java490.so" -d "$T/native"
mv -f "$T/native/libopencv_java490.so" "$T/native/libopencv_java3.so"
