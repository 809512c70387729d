#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (their classes go to target/classes, the
# Robolectric test AARs' to target/test-classes), then links src/main/res with the AARs' resources
# by Debian's aapt, which writes R.java and target/android/resources.ap_.
set -euo pipefail
framework="$1"
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/unpacked $t/classes $t/test-classes $t/generated-sources/r $t/android
unpack() { # $1 aar, $2 classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$t/unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; (cd "$dir" && jar xf "$OLDPWD/$1")
  fi
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
  done
  rm -rf "$2/META-INF"
}
for a in $t/aars/*.aar; do unpack "$a" $t/classes; done
for a in $t/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $t/test-classes; done
res_args=() pkgs=()
for a in $t/aars/*.aar; do
  dir=$t/unpacked/$(basename "$a" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/android/resources.ap_
