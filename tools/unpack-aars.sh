#!/usr/bin/env bash
# Unpacks the AARs that android-libs resolves: each one's classes.jar and libs/*.jar go into
# target/classes (test-only AARs into target/test-classes), and target/aar-res.txt lists, in
# class-path order, "<unpacked dir> <package>" for each AAR, which tools/aapt.sh links and makes R for.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/test-classes" "$target/aar"
: > "$target/aar-res.txt"
split() { tr ':' '\n' < "$1"; echo; }
main=$(split "$target/aars.txt")
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qq -o "$aar" -d "$dir"
  out="$target/test-classes"
  grep -qxF "$aar" <<<"$main" && out="$target/classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "META-INF/MANIFEST.MF" 2>/dev/null || true
  done
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$dir/res" ]; then
    # aapt v1 takes neither <id name=".."/> in values nor a format on android: attrs.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<id name="\([^"]*\)"\s*></id>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
  fi
  echo "$dir $pkg" >> "$target/aar-res.txt"
done < <(split "$target/aars-all.txt")
