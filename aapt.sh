#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files: its classes.jar and libs/*.jar go into
# target/classes. Then aapt runs over the app's res/ and each AAR's res/: every R (the app's with
# constant ids, one per AAR package) goes to target/generated-sources/r and the resource table to
# target/resources.ap_, which Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
framework=$1
mkdir -p target/aars target/classes target/generated-sources/r
res=(-S src/main/res)
pkgs=com.hd.utils
for file in target/aar-files/*.aar; do
  dir=target/aars/$(basename "$file" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../../$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd target/classes && jar xf "../../$jar" && rm -rf META-INF)
    done
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$pkgs"
