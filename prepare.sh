#!/bin/sh
# Prepares the build: clears the compiled classes, copies the sources that are not on exclude.txt to target/src,
# then compiles the app's and the AARs' resources with aapt2 into R classes and a resource apk.
set -e
T=target; M=src/main
rm -rf $T/src $T/a2 $T/classes $T/test-classes; mkdir -p $T/src $T/a2/flat $T/generated-sources/r
find src/main/java stubs -type f \( -name '*.java' -o -name '*.kt' \) 2>/dev/null | sort > $T/all-sources.txt
grep -v '^#' exclude.txt | sed '/^$/d' | sort > $T/excluded.txt
comm -23 $T/all-sources.txt $T/excluded.txt | tar -cf - -T - | tar -xf - -C $T/src
aapt2 compile --dir $M/res -o $T/a2/flat/app.zip
L=""; P=""
for a in $T/aar/*.aar; do n=$(basename $a .aar); mkdir -p $T/aar/x/$n
  [ -f $T/aar/$n.jar ] || unzip -p $a classes.jar > $T/aar/$n.jar
  unzip -qo $a 'res/*' AndroidManifest.xml -d $T/aar/x/$n 2>/dev/null || true
  if [ -d $T/aar/x/$n/res ]; then aapt2 compile --dir $T/aar/x/$n/res -o $T/a2/flat/$n.zip; L="$L -R $T/a2/flat/$n.zip"; P="$P:$(grep -o 'package="[^"]*"' $T/aar/x/$n/AndroidManifest.xml | cut -d'"' -f2)"; fi; done
aapt2 link -o $T/a2/res.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest $M/AndroidManifest.xml \
  --java $T/generated-sources/r --extra-packages "${P#:}:$(cat $M/r-packages.txt | tr '\n' ':' | sed 's/:$//')" \
  --auto-add-overlay $T/a2/flat/app.zip $L 2>&1 | grep -v 'note:' || true
test -f $T/a2/res.ap_
