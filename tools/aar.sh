#!/bin/bash
# Usage: aar.sh classes AAR_FILES_DIR UNPACK_DIR CLASSES_OUT [STUBS_DIR]
#        (a class that a stand-in in STUBS_DIR replaces is left out of CLASSES_OUT, nested ones too)
#        aar.sh res     BASEDIR UNPACK_DIR R_OUT_DIR AP_OUT
set -euo pipefail
mode=$1; shift
case $mode in
classes)
  IN=$1; UN=$2; OUT=$3; STUBS=${4:-}
  mkdir -p "$UN" "$OUT"
  for f in "$IN"/*.aar; do
    [ -e "$f" ] || continue
    d="$UN/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      # aapt1 compat: aapt2-style <id name=".."/> and re-declared formats of android: attrs
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        # aapt1 compat: forward references to ids defined later (aapt2 accepts them)
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qqo "$j" -d "$OUT" -x 'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]  # 11: nothing to exclude
      fi
    done
  done
  if [ -n "$STUBS" ] && [ -d "$STUBS" ]; then
    (cd "$STUBS" && find . -name '*.java' -o -name '*.kt') | sed -e 's|^\./||' -e 's|\.[a-z]*$||' | while read -r c; do
      rm -f "$OUT/$c.class" "$OUT/$c"\$*.class
    done
  fi ;;
res)
  BASE=$1; UN=$2; ROUT=$3; AP=$4
  FW=/usr/share/android-framework-res/framework-res.apk
  mkdir -p "$ROUT" "$(dirname "$AP")"
  SRC=(-S "$BASE/src/main/res")
  ASSETS=()
  [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
  PKGS=()
  for d in "$UN"/*/; do
    case $(basename "$d") in com.android.support.*) continue ;; esac  # pre-AndroidX: classes only, res clash with androidx
    [ -d "$d/res" ] && SRC+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
    [ -n "$p" ] && PKGS+=("$p")
  done
  EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" "${SRC[@]}" "${ASSETS[@]}" \
    -J "$ROUT" -F "$AP" --extra-packages "$EXTRA"
  echo "aapt: $(( ${#SRC[@]} / 2 )) res dirs, $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages -> $AP" ;;
esac
