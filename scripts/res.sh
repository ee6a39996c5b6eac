#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied and puts their classes into
# target/classes; makes, with Debian's aapt, R.java for the app and every AAR package, and the
# resource apk that Robolectric loads.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r
rm -rf $t/aar-res && mkdir -p $t/aar-res
dirs=() pkgs=()
for a in $t/aar/*.aar; do
    d=${a%.aar}
    rm -rf $d && unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $t/classes
    done
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")
    if [ -d $d/res ]; then
        r=$t/aar-res/$(basename $d)
        cp -r $d/res $r
        # this aapt knows neither <id name=".."/> nor android:lStar
        find $r -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
        dirs+=(-S $r)
    fi
done
# the AARs that only the tests use (Robolectric's androidx.test), into target/test-classes
mkdir -p $t/test-classes
for a in $t/aar-test/*.aar; do
    if [ ! -f $t/aar/$(basename $a) ]; then
        unzip -p $a classes.jar > $t/test.jar && unzip -qo $t/test.jar -d $t/test-classes
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${dirs[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/app.ap_
