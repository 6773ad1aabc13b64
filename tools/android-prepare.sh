#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) as:
#   tools/android-prepare.sh ${project.basedir} <class path holding jetifier-processor>
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar/
#  2. puts each AAR's classes.jar (and libs/*.jar) into target/classes, which is on the
#     compile and test class path of javac, kotlinc and surefire
#  3. links the app's res/ with every AAR's res/ by Debian's aapt (v1) against the API 29
#     framework-res.apk, writing target/resources.ap_ (for Robolectric) and R.java for the
#     app and for every library package that has resources (for javac/kotlinc)
set -euo pipefail

BASE=${1:?usage: android-prepare.sh PROJECT_BASEDIR [JETIFIER_CLASSPATH]}
T="$BASE/target"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.tahxzy.cdniacda

command -v "$AAPT" >/dev/null || { echo "aapt not found: run .ci/setup-android.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

# Skip the step when nothing changed since the last run (the second 'mvn test'): same AARs,
# same script, no newer res/ or manifest.
STAMP="$T/android-prepare.stamp"
STATE="$(ls "$T"/aar/ | sort; cat "$0" "$BASE/tools/Jetify.java" | cksum)"
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$STATE" ] && [ -f "$T/resources.ap_" ] \
   && [ -f "$T/classes/androidx/appcompat/app/AppCompatActivity.class" ] \
   && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/stubs/res" -newer "$STAMP" | head -1)" ]; then
  echo "android-prepare: up to date"
  exit 0
fi

rm -rf "$T/aars" "$T/generated-sources/aapt" "$T/android-extra" "$T/stub-r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/aapt" "$T/android-extra/res/values"

RES_ARGS=()
LIB_RTXT=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  # an AAR still built against the old support library (no androidx reference at all) is rewritten
  # to AndroidX first, as the Android Gradle plugin's jetifier does (class path: $2, see pom.xml)
  unzip -p "$aar" classes.jar > "$T/aars/classes.tmp" 2>/dev/null || true
  unzip -p "$T/aars/classes.tmp" > "$T/aars/classes.bin" 2>/dev/null || true
  if grep -a -q "android/support/" "$T/aars/classes.bin" && ! grep -a -q "androidx/" "$T/aars/classes.bin"; then
    java -cp "${2:?jetifier class path}" "$BASE/tools/Jetify.java" "$aar" "$T/aars/$name.jetified.aar" 2>/dev/null
    mv "$T/aars/$name.jetified.aar" "$aar"
    echo "android-prepare: $name jetified"
  fi
  rm -f "$T/aars/classes.tmp" "$T/aars/classes.bin"
  unzip -q -o "$aar" -d "$dir"
  # 2. classes onto the class path
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  # 3. resources
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
    # aapt v1 does not know two aapt2-only spellings found in these AARs; rewrite them in the
    # unpacked copy (the AAR in ~/.m2 stays as published):
    #  - <id name="x"/>  (activity, lifecycle, savedstate ...)  ->  <item type="id" name="x"/>
    #  - <attr format="f" name="android:x"/> inside declare-styleable (constraintlayout 2.x):
    #    a framework attr must not be redeclared with a format -> drop the format
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    RES_ARGS+=(-S "$dir/res")
  fi
  # every library whose R.txt lists symbols needs its own R class (AARs ship no R.class)
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && LIB_RTXT+=("$pkg=$dir/R.txt")
  fi
done

# Stand-ins of libraries that no registry serves carry their resources as stubs/res/<package>/
# (AndroidManifest.xml with the package, res/): linked with the app like an AAR's, and given an
# R class of their own through the same per-library step (their R.txt made by aapt here).
for dir in "$BASE"/stubs/res/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  out="$T/stub-r/$pkg"; mkdir -p "$out"
  "$AAPT" package -f -M "$dir/AndroidManifest.xml" -I "$FRAMEWORK_RES" -S "$dir/res" \
    -m -J "$out" --output-text-symbols "$out" >/dev/null
  RES_ARGS+=(-S "$dir/res")
  LIB_RTXT+=("$pkg=$out/R.txt")
done

# android:lStar (API 31) is used by androidx.core >= 1.7 (needed by appcompat 1.6); the
# framework-res.apk of Debian is API 29 and lacks it. A tiny extra "android" package declares
# it with its real public id (android.R.attr.lStar = 0x01010647), built with aapt -x (package id
# 0x01) and given to aapt as a second -I. Only aapt sees it; at run time Robolectric's SDK 35
# framework has the real attribute at that id.
cat > "$T/android-extra/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$T/android-extra/res/values/attrs.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
"$AAPT" package -f -x -M "$T/android-extra/AndroidManifest.xml" -S "$T/android-extra/res" \
  -F "$T/android-extra/android-extra.apk"

# Libraries compiled by aapt2 use @id/x in a layout before (or without) @+id/x (material's
# layouts): aapt v1 rejects that. Declare every id that any AAR's R.txt lists, up front.
mkdir -p "$T/android-extra/ids/values"
{
  echo '<resources>'
  cat "$T"/aars/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/android-extra/ids/values/aar_ids.xml"
RES_ARGS+=(-S "$T/android-extra/ids")

# -S: the app's res first (it wins over the libraries), --auto-add-overlay lets the libraries add
# resources; -m -J: R.java for the app; --output-text-symbols: all symbols with their final ids.
if ! "$AAPT" package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" -I "$T/android-extra/android-extra.apk" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -m -J "$T/generated-sources/aapt" --output-text-symbols "$T" \
  -F "$T/resources.ap_" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2; echo "aapt failed" >&2; exit 1
fi
# the lStar package's warnings are expected; show anything else
grep -v -E 'ResTable_typeSpec entry count inconsistent|is beyond type entryCount' "$T/aapt.log" || true

# R for each library package: only the symbols of its own R.txt, with the ids of the app's R.txt
# (what the Android Gradle plugin does; aapt's --extra-packages would write the app's whole R,
# 2 MB, once per package: 68 MB of Java for 30 packages).
for pkgdir in "${LIB_RTXT[@]}"; do
  pkg=${pkgdir%%=*}; rtxt=${pkgdir#*=}
  [ "$pkg" = "$APP_PACKAGE" ] && continue
  out="$T/generated-sources/aapt/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); val[key] = $0; next }
    { key = $2 " " $3
      if (!(key in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; types[++n] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[key] ";\n" }
    END { if (missing) print "android-prepare: " pkg ": " missing " symbols of its R.txt are not in the linked app (skipped)" > "/dev/stderr"
          print "package " pkg ";"; print "public final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
          print "}" }' "$T/R.txt" "$rtxt" > "$out"
done

echo "$STATE" > "$STAMP"
echo "android-prepare: $(ls "$T"/aar/*.aar | wc -l) AARs, R for $APP_PACKAGE + ${#LIB_RTXT[@]} library packages"
