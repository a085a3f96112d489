#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in target/aar,
# puts their classes on the class path, and has aapt build R and the resource apk.
set -euo pipefail
target=$PWD/target
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] || continue
    case $(basename "$aar") in
        androidx.test.*) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    mkdir -p "$classes"
    (cd "$classes" && jar xf "$dir/classes.jar")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -S "$target"/aar/com.android.support.appcompat-v7-*/res \
    -S "$target"/aar/com.android.support.support-compat-*/res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat \
    -J "$target/generated-sources/r" -F "$target/app-resources.apk"
