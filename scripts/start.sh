#!/bin/bash
# Starts the app under its host here, Robolectric (the class src/test/java/com/obvero/rpm/AppStart.kt),
# with the backend stand-in; the screen reached is drawn to target/screens/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 scripts/setup.py
rm -rf target/src-main
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
