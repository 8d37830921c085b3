#!/usr/bin/env bash
# Links the app's resources (src/main/res, assets) with every AAR's res by Debian's aapt v1:
# writes target/resources.ap_, ray.uk_test.R and each library's R (from its R.txt, with the app's
# values), and the Robolectric test config that points at the manifest and the .ap_.
# Usage: aapt.sh <src/main> <android-libs/target/aar-res.txt> <app/target>
set -euo pipefail
main=$1 list=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
appid=org.fenromex.pdd.lite
gen=$target/generated-sources/r out=$target/aapt ids=$target/aapt/ids
rm -rf "$gen" "$out"; mkdir -p "$gen" "$ids/values" "$out" "$target/test-classes/com/android/tools"

res_dirs=("$main/res")
while read -r dir pkg; do if [ -d "$dir/res" ]; then res_dirs+=("$dir/res"); fi; done < "$list"

# aapt v1 can't resolve an @id/x used before the @+id/x that defines it: declare every id up front.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${res_dirs[@]}" | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/values/ids.xml"

args=()
for d in "${res_dirs[@]}"; do args+=(-S "$d"); done
assets=()
[ -d "$main/assets" ] && assets=(-A "$main/assets")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$framework" \
  "${args[@]}" -S "$ids" "${assets[@]}" -J "$gen" --output-text-symbols "$out" \
  --rename-manifest-package "$appid" -F "$target/resources.ap_"

# Each library's R: the symbols of its own R.txt, with the values the app's R.txt gives them.
while read -r dir pkg; do
  if [ -s "$dir/R.txt" ]; then echo "$pkg $dir/R.txt"; fi
done < "$list" |
awk -v app="$out/R.txt" -v gen="$gen" '
  BEGIN { while ((getline line < app) > 0) { split(line, f, " "); val[f[2] " " f[3]] = line } }
  { pkgs[$1] = pkgs[$1] " " $2 }
  END {
    for (p in pkgs) {
      n = split(pkgs[p], files, " "); delete seen; delete bytype
      for (i = 1; i <= n; i++) {
        while ((getline line < files[i]) > 0) {
          split(line, f, " "); key = f[2] " " f[3]
          if ((key in val) && !(key in seen)) { seen[key] = 1; bytype[f[2]] = bytype[f[2]] "\n" val[key] }
        }
        close(files[i])
      }
      dir = gen "/" p; gsub(/\./, "/", dir); system("mkdir -p " dir)
      file = dir "/R.java"
      print "package " p ";\npublic final class R {" > file
      for (t in bytype) {
        print "  public static final class " t " {" > file
        m = split(bytype[t], lines, "\n")
        for (j = 1; j <= m; j++) {
          if (lines[j] == "") continue
          split(lines[j], f, " "); rest = lines[j]; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", rest)
          if (f[1] == "int[]") print "    public static final int[] " f[3] " = " rest ";" > file
          else print "    public static final int " f[3] " = " rest ";" > file
        }
        print "  }" > file
      }
      print "}" > file; close(file)
    }
  }'

# Robolectric finds the app's manifest and binary resources through this file.
sed "s#package=\"ray.uk_test\"#package=\"$appid\"#" "$main/AndroidManifest.xml" > "$out/AndroidManifest.xml"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ray.uk_test
PROPS
