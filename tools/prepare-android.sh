#!/usr/bin/env bash
# Build step run by Maven in generate-sources: copies the sources that compile (less the files
# the pom leaves out), unpacks the AARs that copy-dependencies put in target/aars (classes onto
# the class path, res/ for aapt), and runs aapt to make the R classes and the resource APK that
# Robolectric reads.
set -euo pipefail
base="$1"; shift
excluded="$*"
t="$base/target"
rm -rf "$t/src-main" "$t/aar-res" "$t/generated-sources/r"
mkdir -p "$t/src-main" "$t/aar-res" "$t/generated-sources/r" "$t/classes/com/android/tools"
cp -r "$base/src/main/java/." "$t/src-main/"
for f in $excluded; do rm -f "$t/src-main/$f"; done
pkgs=""; res_args=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$t/aar-res/$name"; mkdir -p "$dir"
  unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$t/classes" -x "META-INF/*" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[^>]*>[^<]*</id>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res"); pkgs="$pkgs:$pkg"
  fi
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | grep -v '^$' | sort -u | sed 's/^/:/' | tr -d '\n')
own="com.garrilix.walk:com.garrilix.common:com.common.setting:com.common.withdraw:com.garrilix.ad.msdk:com.hjq.shape"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$own${pkgs}" -J "$t/generated-sources/r" -F "$t/app.apk"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/app.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.garrilix.jsjbb
P
