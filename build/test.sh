#!/bin/bash
# Builds the app and runs its tests: installs the Debian packages the build needs when missing,
# then runs Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
missing=()
for pkg in aapt android-framework-res libtesseract-dev tesseract-ocr-eng; do
    dpkg -s "$pkg" >/dev/null 2>&1 || missing+=("$pkg")
done
if [ ${#missing[@]} -gt 0 ]; then
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi
exec mvn -B "$@" test
