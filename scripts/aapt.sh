#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to $1 (classes into target/classes) and links the app's
# resources with every AAR's through Debian's aapt: R classes go to $2, the resources to
# target/resources.ap_ (read by Robolectric, see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
aars=$1
rdir=$2
cd "$(dirname "$0")/.."
mkdir -p target/classes "$rdir"
res=() pkgs=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
  --extra-packages "$extra" -F target/resources.ap_
