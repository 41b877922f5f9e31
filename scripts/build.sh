#!/bin/bash
# Builds the app and runs its tests: fetches the AARs and compiles the resources
# (scripts/setup.py), then Maven compiles the Kotlin and Java sources and runs the
# Robolectric tests. Extra arguments go to Maven (e.g. -Dtest=SomeTest).
set -euo pipefail
cd "$(dirname "$0")/.."
python3 scripts/setup.py
# the compiled copy of src/main/java is made anew, so files left out of the build stay out
rm -rf target/src-main
mvn -B test "$@"
