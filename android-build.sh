#!/usr/bin/env bash
# Called by the Maven build (initialize phase): unpacks the AARs' classes into target/classes,
# packs the app's and the libraries' resources with Debian's aapt into the resource apk that
# Robolectric reads, and writes the libraries' R classes. Usage: android-build.sh TARGET FRAMEWORK_RES
set -euo pipefail
target=$1 framework=$2
cd "$target"
rm -rf classes aar generated-sources/r
mkdir -p classes aar generated-sources/r
res_dirs=() packages=()
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
    done
    if [ -d "$d/res" ]; then
        # aapt v1 reads neither aapt2's <id name="x"/> nor the API 31 attribute android:lStar.
        find "$d/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' -e 's# android:lStar="[^"]*"##g' {} +
        res_dirs+=(-S "$d/res")
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res_dirs[@]}" -I "$framework" -J generated-sources/r \
    --extra-packages "$extra" -F resources.ap_
# The app's own R.java is committed; only the libraries' R classes are generated.
rm generated-sources/r/com/fenneren/scoreshuffle/R.java
mkdir -p classes/com/android/tools
cat > classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.fenneren.scoreshuffle
EOF
