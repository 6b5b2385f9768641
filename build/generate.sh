#!/usr/bin/env bash
# Does for the Maven build what Android's build tools would: puts the AARs' classes on the class paths,
# makes R and the resource package (.ap_) with aapt, writes BuildConfig, and tells Robolectric where they are.
# Called by the pom in generate-sources: generate.sh <target dir> <flavor> <local Maven repository>
set -euo pipefail
target=$1
flavor=$2
repository=$3
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/android
config=$target/android-test-config/com/android/tools
mkdir -p "$target/classes" "$target/test-aar-classes" "$gen" "$config"

# Each AAR that the pom names unpacked under target/aars/<group path>/<artifact>/<version>/.
for aar in $(tr ':' ' ' < "$target/aar-files.txt"); do
    dir=$aars/$(dirname "${aar#"$repository"/}")
    if [ ! -f "$dir/AndroidManifest.xml" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' -d "$dir" || [ $? -eq 11 ]
    fi
done

# The AARs' code: test-only ones (androidx.test) beside the tests, the rest beside the app's classes.
for jar in $(find "$aars" -path '*/classes.jar' -o -path '*/libs/*.jar' | sort); do
    case "$jar" in
        "$aars"/androidx/test/*) dest=$target/test-aar-classes ;;
        *) dest=$target/classes ;;
    esac
    unzip -qo "$jar" -d "$dest"
done

# R for the app, for the gaoxin flavor's package and for each AAR that has resources.
res=(-S "$root/src/main/res")
packages=()
for manifest in $(find "$aars" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
done
# the flavor's package, weex_support (R without an import) and the stand-in library whose R the code reads
packages+=(cn.com.solvovex.moac_gaoxin cn.com.solvovex.weex_support com.lxj.xpopup)
assets=()
if [ -d "$root/src/main/assets" ]; then
    assets=(-A "$root/src/main/assets")
fi
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/moac.ap_" --extra-packages "$extra"

mkdir -p "$gen/cn/com/solvovex/moac"
cat > "$gen/cn/com/solvovex/moac/BuildConfig.java" <<JAVA
package cn.com.solvovex.moac;

public final class BuildConfig {
    /** The flavor of this build (-Dflavor); a test run on the JVM may name another with -Dmoac.flavor. */
    public static final String FLAVOR = System.getProperty("moac.flavor", "$flavor");
}
JAVA

cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/moac.ap_
android_merged_assets=$root/src/main/assets
PROPS
