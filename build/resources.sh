#!/usr/bin/env bash
# Unpacks the AAR dependencies, runs Debian's aapt over the app's and the AARs' resources and
# writes R.java for each package, and Robolectric's test_config.properties, as pom.xml's generate-sources phase runs it.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/r" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/r" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
packages=(com.yl.videocut)
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
aapt package -f --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets -I "$FRAMEWORK" -J "$T/r" -F "$T/resources.ap_"
for pkg in "${packages[@]}"; do
  path=$(echo "$pkg" | tr . /)
  [ -f "src/main/java/$path/R.java" ] && continue
  mkdir -p "$T/generated-sources/r/$path"
  sed -E "s/^package [^;]+;/package $pkg;/" "$T/r/R.java" > "$T/generated-sources/r/$path/R.java"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.yl.videocut
PROPS
