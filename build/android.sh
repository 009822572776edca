#!/usr/bin/env bash
# Run by Maven in generate-sources: unzips the AARs that maven-dependency-plugin copied into
# target/aars and target/test-aars, then links the app's resources with theirs through Debian's aapt
# into target/aapt/resources.ap_ (loaded by Robolectric) and the library R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/aapt" "$T/test-aar-classes"
mkdir -p "$T/aar" "$T/aapt/gen" "$T/classes" "$T/test-aar-classes"

res_args=() packages=()
for aar in "$T"/aars/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    if [ -d "$dir/res" ]; then
        # Two aapt2-era forms that the older aapt refuses.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
    fi
done

# AARs that only the tests need (androidx.test:monitor and the like).
for aar in "$T"/test-aars/*.aar; do
    [ -f "$T/aars/$(basename "$aar")" ] && continue
    dir="$T/aar/test-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/test-aar-classes"
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$T/aapt/gen" -F "$T/aapt/resources.ap_"

# The committed R.java is the app's own R; aapt's copy of it is dropped.
rm -f "$T/aapt/gen/com/jalretor/islamicdua/R.java"
