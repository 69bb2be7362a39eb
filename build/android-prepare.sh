#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: puts the classes of every AAR on the class path
# (target/classes, test-only AARs in target/test-classes) and runs Debian's aapt once, which
# writes R.java for the app and every library R package and packs the resources apk that
# Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AARS=$T/aars
GEN=$T/generated-sources/r
RES=$T/aar-res
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $GEN $RES

# R packages of the app's own modules (see README)
packages="com.cloud.coms:com.cloud.mixed:com.cloud.images:com.cloud.chsocial:com.cloud.chvideo:com.cloud.amap:com.zenneto.push:cn.sharesdk.demo"
res_args=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes
  case "$name" in androidx.test*) out=$T/test-classes ;; esac
  stamp=$RES/$name.stamp
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    tmp=$(mktemp -d)
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
    rm -rf "${RES:?}/$name"
    if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
      mkdir -p "$RES/$name" && cp -r "$tmp/res" "$RES/$name/res"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 > "$RES/$name/package"
    fi
    rm -rf "$tmp"
    touch "$stamp"
  fi
  if [ -d "$RES/$name/res" ] && [[ "$name" != androidx.test* ]]; then
    # The old support library repeats AndroidX core's resources: only its R package is made.
    [[ "$name" == com.android.support* ]] || res_args+=(-S "$RES/$name/res")
    packages="$packages:$(cat "$RES/$name/package")"
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
tmpgen=$(mktemp -d)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -J "$tmpgen" --extra-packages "$packages" --output-text-symbols $T \
  -F $T/resources.ap_
# Only R.java is taken (the app writes its own Manifest.java); unchanged files are left alone
# so that javac does not recompile everything.
(cd "$tmpgen" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$tmpgen/$f" "$GEN/$f"; then
    mkdir -p "$(dirname "$GEN/$f")" && cp "$tmpgen/$f" "$GEN/$f"
  fi
done
rm -rf "$tmpgen"
