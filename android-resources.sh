#!/usr/bin/env bash
# Unpacks the Android libraries (target/aars/*.aar) for the JVM build and makes, with Debian's aapt,
# R.java for the app and each library package, and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -d "$d/res" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=cn.net.eldatia.liantigou.futures
PROPS
