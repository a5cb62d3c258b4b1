#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs that maven-dependency-plugin copied to target/aar, puts their
# classes into target/classes, links src/main/res with every AAR's res through Debian's aapt 1
# (R classes to target/generated-sources/r, resources to target/resources.ap_) and tells
# Robolectric where they are (test_config.properties).
set -euo pipefail
root=$(pwd)
t=$root/target
stamp=$t/android-resources.stamp
inputs=(src/main/res src/main/AndroidManifest.xml tools/android-resources.sh target/aar)
[ -d src/main/assets ] && inputs+=(src/main/assets)
if [ -f "$stamp" ] && [ -d "$t/classes/androidx/core" ] && [ -z "$(find "${inputs[@]}" -newer "$stamp" | head -1)" ]; then
    exit 0
fi
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
packages=com.welrovan.theme
res=()
for aar in "$t"/aar/*.aar; do
    d=$t/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
            s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
            s#<attr([^>]*)name="android:([^"]*)"([^>]*)>#my ($a,$n,$b)=($1,$2,$3); $a=~s|\s*format="[^"]*"||; $b=~s|\s*format="[^"]*"||; "<attr$a name=\"android:$n\"$b>"#ge;
            s/\s*<attr\s+name="android:lStar"\s*\/>//g;' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res+=(-S "$d/res")
        packages=$packages:$pkg
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay --no-version-vectors -m -J "$t/generated-sources/r" \
    --extra-packages "$packages" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
perl -pi -e 's/^(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);/$&\n$1public static final int ColorStateListItem_android_lStar=$2;/' \
    "$t/generated-sources/r/androidx/core/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.model.s10.launcher
EOF
touch "$stamp"
