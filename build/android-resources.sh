#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
# Needs: aapt (Debian package "aapt", Android 10 aapt1) and the API 29 framework-res.apk
# (Debian package "android-framework-res").  Inputs come from the environment (see pom.xml).
set -euo pipefail

AAPT=${AAPT:-aapt}
FRAMEWORK_APK=${FRAMEWORK_APK:-/usr/share/android-framework-res/framework-res.apk}
BASEDIR=${BASEDIR:-$(pwd)}
TARGET=${TARGET:-$BASEDIR/target}
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE not set}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
R2_PACKAGES=${R2_PACKAGES:-}

die() { echo "ERROR [android-resources]: $*" >&2; exit 1; }

command -v "$AAPT" >/dev/null 2>&1 || die "'$AAPT' not found. Install it with: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_APK" ] || die "$FRAMEWORK_APK not found. Install it with: apt-get install -y android-framework-res"

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
AAR_FILES="$TARGET/aar-files"
AARS="$TARGET/aars"
RGEN="$TARGET/generated-sources/r"
ASSETS="$TARGET/merged-assets"
APK="$TARGET/resources.ap_"
CFG="$TARGET/robolectric-config/com/android/tools"

rm -rf "$RGEN" "$ASSETS" "$AARS" && mkdir -p "$RGEN" "$ASSETS" "$CFG" "$AARS"

# Support-built AARs: rewrite android.support references to androidx with the served jetifier.
JAVA="${JAVA_HOME:+$JAVA_HOME/bin/}java"; command -v "$JAVA" >/dev/null 2>&1 || JAVA=java
jetify=()
for prefix in ${JETIFY_AARS:-}; do
  for f in "$AAR_FILES/$prefix"*.aar; do [ -e "$f" ] && jetify+=("$f"); done
done
if [ ${#jetify[@]} -gt 0 ]; then
  "$JAVA" -cp "$TARGET/jetifier/*" "$BASEDIR/build/Jetify.java" "${jetify[@]}" || die "jetifier failed"
fi

# Unpack each AAR (copied by maven-dependency-plugin) into its own directory.
# 'jar' comes with the JDK, so no unzip package is needed.
JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"; command -v "$JAR" >/dev/null 2>&1 || JAR=jar
if [ -d "$AAR_FILES" ]; then
  for f in "$AAR_FILES"/*.aar; do
    [ -e "$f" ] || continue
    d="$AARS/$(basename "$f" .aar)"
    mkdir -p "$d" && (cd "$d" && "$JAR" xf "$f")
  done
fi

# AAR values were written for aapt2; rewrite the two constructs aapt1 rejects:
#  <id name="x"/>                          -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  <attr format="..." name="android:foo"/> -> <attr name="android:foo"/>   ("Attribute android:foo has already been defined")
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

# App resources first: with several -S, aapt gives the left-most directory priority.
res_args=(-S "$BASEDIR/src/main/res")
packages=()
[ -n "$EXTRA_PACKAGES" ] && IFS=: read -r -a packages <<<"$EXTRA_PACKAGES"

# Then every unpacked AAR (order: sorted by directory name; libraries rarely override each other).
if [ -d "$AARS" ]; then
  for aar in "$AARS"/*/; do
    aar=${aar%/}
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
    if [ -d "$aar/assets" ]; then cp -R "$aar/assets/." "$ASSETS/"; fi
  done
fi
[ -d "$BASEDIR/src/main/assets" ] && cp -R "$BASEDIR/src/main/assets/." "$ASSETS/"

# aapt1 can't resolve a forward reference (@id/x used above android:id="@+id/x") in an overlay -S dir
# (material 1.4.0 layouts do that). Declare every @+id of every -S dir up front in a generated values file.
GEN_RES="$TARGET/generated-res"
rm -rf "$GEN_RES" && mkdir -p "$GEN_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_args[$i]}" --include='*.xml' || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$GEN_RES/values/generated_ids.xml"
res_args=("${res_args[@]:0:2}" -S "$GEN_RES" "${res_args[@]:2}")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

cmd=("$AAPT" package -f -m
  --auto-add-overlay
  --extra-packages "$extra"
  -M "$MANIFEST"
  -I "$FRAMEWORK_APK"
  "${res_args[@]}"
  -A "$ASSETS"
  -J "$RGEN"
  -F "$APK")
printf '%q ' "${cmd[@]}" > "$TARGET/aapt-command.txt"
if ! "${cmd[@]}" > "$TARGET/aapt.log" 2>&1; then
  cat "$TARGET/aapt.log" >&2
  die "aapt failed; command line in $TARGET/aapt-command.txt"
fi

# ButterKnife-style R2: same ids as R, in class R2 (aapt's R fields are already final).
for p in $R2_PACKAGES; do
  d="$RGEN/${p//.//}"
  [ -f "$d/R.java" ] || die "no R.java generated for $p (add it to android.extra.packages)"
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

# Robolectric "build system API": binary resources from the .ap_ that aapt just wrote.
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
