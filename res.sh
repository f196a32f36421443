#!/usr/bin/env bash
# Called by the pom: puts the AARs' classes on the class paths, then makes R and the resource apk
# with Debian's aapt, and tells Robolectric where they are.
set -e; shopt -s nullglob; t=target
for k in main test; do
  c=$t/classes; [ $k = test ] && c=$t/test-classes
  mkdir -p $c
  for f in $t/aar/$k/*.aar; do
    d=$t/aar/$k/$(basename $f .aar); unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do unzip -qo $j -d $c -x 'META-INF/*'; done
  done
done
res=; pkgs=com.braladex
for d in $t/aar/main/*/; do
  [ -d $d/res ] && res="$res -S $d/res"
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  --auto-add-overlay --extra-packages $pkgs -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.braladex\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties
