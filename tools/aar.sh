#!/usr/bin/env bash
# Build step run by Maven (generate-sources): mirrors the sources that are not kept out of the build,
# unpacks the pinned AARs onto the class path and lets Debian's aapt make R and the resource APK.
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: every file under src/main/java except those on kept-out.txt, mirrored as symlinks.
python3 - "$T" <<'PY'
import os, sys
t = sys.argv[1]; root = os.getcwd(); src = os.path.join(root, "src/main/java"); out = os.path.join(t, "src-main")
kept = set()
if os.path.exists("kept-out.txt"):
    kept = {l.split("#")[0].strip() for l in open("kept-out.txt")} - {""}
want = {}
for d, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), root)
        if rel not in kept and f.endswith((".kt", ".java")):
            want[os.path.relpath(os.path.join(d, f), src)] = os.path.join(d, f)
have = set()
for d, _, fs in os.walk(out):
    for f in fs:
        p = os.path.join(d, f); r = os.path.relpath(p, out)
        if r in want and os.path.islink(p) and os.readlink(p) == want[r]:
            have.add(r)
        else:
            os.remove(p)
for r, p in want.items():
    if r not in have:
        q = os.path.join(out, r); os.makedirs(os.path.dirname(q), exist_ok=True); os.symlink(p, q)
PY

# 2. AARs: classes onto the class path, res copied with aapt2-only tags rewritten.
X=$T/aar-x
STAMP="$(cat pom.xml tools/aar.sh tools/resfix.py | sha1sum | cut -c1-40)"
if [ ! -f "$X/.stamp" ] || [ "$(cat "$X/.stamp")" != "$STAMP" ]; then
  rm -rf "$X" "$T/classes" "$T/test-classes"; mkdir -p "$X" "$T/classes" "$T/test-classes"
  : > "$X/packages"; : > "$X/resdirs"
  for kind in main test; do
    dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
    for aar in "$T"/aar/$kind/*.aar; do
      n=$(basename "$aar" .aar); d=$X/$kind/$n
      mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$dest"; fi
      for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi; done
      if [ $kind = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$d/res1"
        python3 tools/resfix.py "$d/res1"
        # The app's own resource files override a library's of the same name (as Android's resource merger does).
        for f in "$d"/res1/*/*; do a=src/main/res/$(basename "$(dirname "$f")"); n=$(basename "$f"); n=${n%%.*}
          case "$a" in */values*) ;; *) ls "$a/$n".* >/dev/null 2>&1 && rm -f "$f" ;; esac; done
        echo "$d/res1" >> "$X/resdirs"
      fi
      if [ $kind = main ] && [ -s "$d/R.txt" ]; then
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$X/packages"
      fi
    done
  done
  (cd "$T/classes" && find . -type f) > "$X/libfiles"
  echo "$STAMP" > "$X/.stamp"
fi
# The project's own classes from an earlier build go, so that nothing kept out is still found on the class path.
python3 - "$T/classes" "$X/libfiles" <<'PY'
import os, sys
top, keep = sys.argv[1], set(l.rstrip("\n") for l in open(sys.argv[2]))
for d, _, fs in os.walk(top):
    for f in fs:
        p = os.path.join(d, f)
        if "./" + os.path.relpath(p, top) not in keep:
            os.remove(p)
PY

# 3. aapt: R classes and the resource APK, skipped when nothing it reads has changed.
A=$T/aapt; G=$T/generated-sources/aapt; mkdir -p "$A" "$G"
HASH="$( (cat "$X/.stamp"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f 2>/dev/null | sort | xargs cat || true) | sha1sum | cut -c1-40)"
if [ ! -f "$A/.hash" ] || [ "$(cat "$A/.hash")" != "$HASH" ]; then
  rm -rf "$G" "$A/resources.ap_"; mkdir -p "$G" "$A/fw/res/values"
  # framework-res 29 lacks android:lStar (API 31), which androidx.core's styleables name.
  cat > "$A/fw/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  cat > "$A/fw/res/values/values.xml" <<'XML'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
XML
  aapt package -f -x -M "$A/fw/AndroidManifest.xml" -S "$A/fw/res" -F "$A/fw-extra.apk" 2>&1 | grep -v -E 'inconsistent|beyond type entryCount' || true
  # The test APK's manifest: the app's plus the activity that Compose's test rule starts.
  sed 's#</application>#  <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n  </application>#' \
    src/main/AndroidManifest.xml > "$A/AndroidManifest.xml"
  RES=(-S src/main/res); while read -r r; do RES+=(-S "$r"); done < "$X/resdirs"
  ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
  # The libraries' assets go in too, as an app build merges them (threetenabp's time-zone data, for one).
  for a in "$X"/main/*/assets; do [ -d "$a" ] && ASSETS+=(-A "$a"); done
  PKGS=$(sort -u "$X/packages" | grep -v '^com.lalafo$' | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$A/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
    -I "$FW" -I "$A/fw-extra.apk" -J "$G" --extra-packages "$PKGS" -F "$A/resources.ap_" 2>&1 \
    | grep -v -E 'inconsistent|beyond type entryCount' || true
  test -f "$A/resources.ap_"
  echo "$HASH" > "$A/.hash"
fi
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=com.lalafo
PROPS
