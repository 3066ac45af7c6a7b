#!/usr/bin/env bash
# Unpacks the AARs (classes onto the class path), makes R with aapt for the app and every library
# package, and writes Robolectric's test_config.properties. Called by pom.xml: $1 target, $2 framework-res.apk.
set -euo pipefail
T="$1"; FRAMEWORK="$2"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"
unpack() { # aar, classes folder
  local n; n="$T/aar/$(basename "$1" .aar)"
  rm -rf "$n"; mkdir -p "$n"; unzip -qo "$1" -d "$n"
  for j in "$n/classes.jar" "$n"/libs/*.jar; do
    # 11: the jar holds nothing but META-INF
    [ -f "$j" ] && { unzip -qqo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; }
  done
  return 0
}
res=(); pkgs=()
for a in "$T"/aars/*.aar; do
  unpack "$a" "$T/classes"
  n="$T/aar/$(basename "$a" .aar)"
  [ -d "$n/res" ] && res+=(-S "$n/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$n/AndroidManifest.xml" | head -1)")
done
for a in "$T"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$T/test-classes"; done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
abs=$(cd "$T" && pwd); base=$(pwd)
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_custom_package=com.hd.plane
PROPS
