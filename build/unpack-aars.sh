#!/bin/sh
# Unpacks each AAR of $1 into a folder of its own and compiles its resources with aapt2.
set -e
cd "$1"
for aar in *.aar; do
    dir="${aar%.aar}"
    if [ ! -f "$dir/classes.jar" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        (cd "$dir" && unzip -q -o "../$aar")
    fi
    if [ -d "$dir/res" ] && [ ! -f "$dir/res.flat.zip" ]; then
        aapt2 compile --dir "$dir/res" -o "$dir/res.flat.zip"
    fi
done
