#!/usr/bin/env bash
# Run by Maven before compiling. Unpacks the AARs that it copied to target/aar, puts their classes
# in target/classes, and links the app's resources with theirs through Debian's aapt: the R classes
# (the app's and each library's) and target/app.apk, the resource apk that Robolectric reads.
set -e
t=target
mkdir -p $t/classes $t/r
res=(-S src/main/res)
pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt (v1) rejects <id name=…/>; <item type="id" name=…/> means the same.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/r -F $t/app.apk
javac -nowarn -d $t/classes $(find $t/r -name R.java)
