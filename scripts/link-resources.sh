#!/usr/bin/env bash
# Run by the build (pom.xml, generate-sources). Puts the classes of the AARs that Maven copied
# to target/aar on the class path (main ones in target/classes, test ones in target/test-classes),
# links src/main/res with the AARs' res by Debian's aapt into target/resources.ap_, the resource
# apk that Robolectric loads, writes R for the library packages, and fails when an id of the
# committed com.sytania.R differs from the linked one.
set -euo pipefail
out=target
res=(-S src/main/res)
packages=()
for kind in main test; do
    dest=$out/classes
    [ "$kind" = test ] && dest=$out/test-classes
    mkdir -p "$dest"
    for aar in "$out"/aar/"$kind"/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$dest"
        fi
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            # aapt 1 reads an id declared in values only in the item form.
            { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/'
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
done

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"

# The committed R stays the app's R: each of its ids must be the one that aapt gave.
ids() {
    sed -n -e 's/.*class \([a-z]*\) {.*/T \1/p' \
        -e 's/.*int \([A-Za-z0-9_]*\) *= *\(0x[0-9a-fA-F]*\);.*/\1 \2/p' "$1" |
        awk '$1 == "T" { type = $2; next } { print type "." $1, $2 }' | LC_ALL=C sort
}
generated=$out/generated-sources/r/com/sytania/R.java
LC_ALL=C join <(ids src/main/java/com/sytania/R.java) <(ids "$generated") |
    awk '$2 != $3 { print "R.java: " $1 " is " $2 ", linked as " $3; bad = 1 } END { exit bad }'
rm "$generated"
