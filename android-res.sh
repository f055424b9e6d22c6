#!/usr/bin/env bash
# What the Android Gradle plugin would do, run by Maven in generate-sources: unpacks the AARs
# that maven-dependency-plugin copied under target/aar/, puts their classes on the class paths
# and has Debian's aapt make every R class and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target GEN=target/generated-sources/aapt X=target/aar/unpacked COMPAT=target/aar/compat-res
rm -rf "$X" "$GEN" "$COMPAT"
mkdir -p "$X" "$GEN" "$COMPAT/values" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar) d="$X/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  out="$T/test-classes"
  [ -f "$T/aar/main/$name.aar" ] && out="$T/classes"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  [ "$out" = "$T/classes" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# aapt v1 reads neither the <id/> shorthand nor android:lStar (not in the API-29 framework-res).
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
# utilcodex's styles name an AppCompat theme as parent; appcompat is not on the class path.
cat > "$COMPAT/values/compat.xml" <<'XML'
<resources>
    <style name="Theme.AppCompat.Light.NoActionBar" parent="@android:style/Theme.Material.Light.NoActionBar" />
</resources>
XML
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -S "$COMPAT" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.beckonandroid.server.ctseligib.a
PROPS
