#!/usr/bin/env bash
# Unpacks the AARs (classes into the compile output, res for aapt), then has Debian's aapt make R and the
# resource package, and writes Robolectric's test_config.properties.
set -e
base=$1; target=$2
classes=$target/classes; aar=$target/aar; gen=$target/generated-sources/r
mkdir -p "$classes/com/android/tools" "$aar" "$gen"
res=(-S "$base/src/main/res"); packages=()
for f in "$target"/aars/*.aar; do
    d=$aar/$(basename "$f" .aar)
    rm -rf "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$classes"
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.zalbetor.huimai
PROPS
