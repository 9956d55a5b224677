#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied to target/libs, puts their classes into
# target/classes, and compiles the app's resources with theirs into R.java and target/resources.ap_.
set -e
t=target; rm -rf $t/aar $t/assets $t/generated-sources/r; mkdir -p $t/aar $t/assets/fonts $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for f in $t/libs/*; do
  d=$t/aar/$(basename "$f"); mkdir -p "$d"; (cd "$d" && jar xf "../../libs/$(basename "$f")")
  [ -f "$d/classes.jar" ] && (cd $t/classes && jar xf "../aar/$(basename "$f")/classes.jar")
  case "$f" in *.jar) (cd $t/classes && jar xf "../libs/$(basename "$f")");; esac
  [ -d "$d/assets" ] && cp -r "$d/assets/." $t/assets/
done
rm -rf $t/classes/META-INF
# aapt v1 reads neither <id> tags, nor re-declared android: attributes with a format, nor ids
# that a layout uses before it declares them
sed -i -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' $t/aar/*/res/values*/*.xml
mkdir -p $t/aar-ids/values
{ echo '<resources>'; cat $t/aar/*/res/layout*/*.xml | grep -o '"@+id/[A-Za-z0-9_.]*"' | sort -u | sed 's#"@+id/\(.*\)"#<item type="id" name="\1"/>#'; echo '</resources>'; } > $t/aar-ids/values/ids.xml
cp -r src/main/assets/. $t/assets/
res=""; pkgs=""
for d in $(ls -d $t/aar/*/res | sort); do
  res="$res -S $d"; pkgs="$pkgs:$(grep -o 'package="[^"]*"' "${d%res}AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -S $t/aar-ids \
  -A $t/assets --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
