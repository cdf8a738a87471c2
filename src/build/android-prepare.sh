#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs
# (initialize) to target/aar/*.aar (main) and target/aar-test/*.aar (test).
#  1. unzips each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test AARs into target/test-classes)
#  2. runs Debian's aapt (v1) over src/main/res + every AAR's res, linked against the API 34
#     framework resource table in target/android-fw:
#       R.java for the app package, the extra packages and every AAR package with resources,
#       and target/resources.ap_ (binary resources for Robolectric)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# usage: android-prepare.sh <basedir> <builddir> <extra R packages, colon-separated>
set -euo pipefail
BASE=$1; T=$2; EXTRA=$3
AAPT=${AAPT:-aapt}
for tool in "$AAPT" unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install -y aapt unzip" >&2; exit 1; }
done
GEN=$T/generated-sources/r
rm -rf "$T/src-main"  # pom.xml copies src/main/java here afresh, less the exclusion list
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"

explode() { # <aar> <classes dest>
  local aar=$1 dest=$2 dir=${1%.aar}
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir" -x 'jni/*' 'assets/*' 'lint.jar' 'proguard.txt' 'public.txt' 'annotations.zip' 'META-INF/*' 2>/dev/null || true
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null
  done
  return 0
}
for aar in "$T"/aar/*.aar; do explode "$aar" "$T/classes"; done
for aar in "$T"/aar-test/*.aar; do [ -f "$aar" ] && explode "$aar" "$T/test-classes"; done

# aapt v1 predates some aapt2 syntax found in current AARs: rewrite it (see the script)
perl "$(dirname "$0")/aar-res-compat.pl" "$T"/aar/*/res

RES=(-S "$BASE/src/main/res")
PKGS=$EXTRA
for d in "$T"/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  # a library's classes use its own R class when its R.txt (own + transitive resources) is non-empty
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES[@]}" \
  -I "$T/android-fw" \
  -J "$GEN" --extra-packages "$PKGS" \
  -F "$T/resources.ap_"
# aapt v1 writes ~2.7 MB of javadoc per R.java (x 40 packages): strip it, javac gets 4x faster
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's#/\*\*.*?\*/\s*##gs'

APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: $(ls "$T"/aar/*.aar | wc -l) AARs, $(( ${#RES[@]} / 2 )) res dirs, R.java for $(echo "$PKGS" | tr ':' '\n' | sort -u | wc -l) packages"
