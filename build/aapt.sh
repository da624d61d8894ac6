#!/bin/sh
# Links src/main/res with the resources of every unpacked AAR and generates the R classes
# (the app's com.belriria.animix.cn.R and one R per library package), then writes
# Robolectric's test_config.properties.
# $1 = project root, $2 = the app module's target directory
set -e
root="$1"
out="$2"
aars="$root/target/aar"
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools"
rm -rf "$out/res-flat" && mkdir -p "$out/res-flat"
aapt2 compile --dir "$root/src/main/res" -o "$out/res-flat/app.flat.zip"
assets=""
[ -d "$root/src/main/assets" ] && assets="-A $root/src/main/assets"
libs=""
packages=""
for dir in "$aars"/*/; do
    dir="${dir%/}"
    if [ -f "$dir/res.flat.zip" ]; then
        libs="$libs -R $dir/res.flat.zip"
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
    fi
done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest "$root/src/main/AndroidManifest.xml" \
    $libs "$out/res-flat/app.flat.zip" --auto-add-overlay \
    --java "$out/generated-sources/r" \
    --extra-packages "com.example.verificationcodejavademo$packages" \
    $assets \
    -o "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.belriria.animix.cn
PROPS
