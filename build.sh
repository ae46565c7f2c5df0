#!/bin/sh
# Builds the app and launches MainActivity under Robolectric.
set -e
npm ci -s
B=build; rm -rf $B; mkdir -p $B/gen $B/c
C=node_modules/@capacitor/android/capacitor/src/main
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
 androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
 androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar \
 org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar
echo '</dependencies></project>'; } > $B/pom.xml
mvn -q -f $B/pom.xml dependency:copy-dependencies -DoutputDirectory=lib
S="-S src/main/res -S $C/res"; P=
for a in $B/lib/*.aar; do d=${a%.aar}; unzip -qo $a -d $d
 [ -d $d/res ] && { sed -i 's/<id name/<item type="id" name/g' $d/res/values/values.xml 2>/dev/null || :; S="$S -S $d/res"; }
 P=$P$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml):; done
A=$B/lib/android-all-*.jar
aapt package -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -A src/main/assets -A $C/assets -I $A -F $B/app.apk -J $B/gen --custom-package com.getcapacitor.android --extra-packages $P
CP=$(ls $B/lib/*.jar $B/lib/*/classes.jar | tr '\n' :)
javac -nowarn -d $B/c -cp $CP $(find src/*/java $C/java $B/gen -name '*.java')
mkdir -p $B/c/com/android/tools; echo android_resource_apk=$B/app.apk > $B/c/com/android/tools/test_config.properties
echo sdk=35 > $B/c/robolectric.properties
java -cp $B/c:$CP org.junit.runner.JUnitCore com.norrodor.mirror.MainActivityTest
