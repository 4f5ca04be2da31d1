#!/usr/bin/env bash
# Run by Maven at generate-sources: brings the AAR libraries' classes onto the class paths,
# compiles the app's and the libraries' resources with Debian's aapt into R classes and
# target/resources.ap_, and tells Robolectric where the manifest and resources are.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")"
T="$PWD/target"
OUT="$T/aars/unpacked"
rm -rf "$OUT" "$T/generated-sources/r"
mkdir -p "$OUT/main" "$OUT/test" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res_args=()
packages=()
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    # the test folder holds the runtime AARs too; only the test-only ones go to test-classes
    [ "$scope" = test ] && [ -e "$T/aars/main/$(basename "$aar")" ] && continue
    dir="$OUT/$scope/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 rejects some aapt2-only forms; mend the unpacked copies.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"( )?/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

extra=$(IFS=:; echo "com.talrator.channel${packages[*]:+:${packages[*]}}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --custom-package com.shenjuan.jmcom --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.shenjuan.jmcom
EOF
