#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class path, makes R with Debian's aapt and packs the
# resources into the file that Robolectric loads (named in test_config.properties).
set -e
mkdir -p target/generated-sources/r target/classes target/test-libs target/test-classes/com/android/tools
for a in target/aar/*.aar; do
  unzip -p "$a" classes.jar > target/aar/tmp.jar
  case $a in *monitor*|*espresso*) d=target/test-libs;; *) d=target/classes;; esac
  unzip -o -q target/aar/tmp.jar -d $d
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/app.ap_" "$PWD/src/main/assets" \
  > target/test-classes/com/android/tools/test_config.properties
