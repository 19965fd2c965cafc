#!/usr/bin/env bash
# The start command: bash tools/start.sh [link]
# Builds, starts the stub API server and the program (App, AppActivity) under Robolectric with the launcher intent,
# or with the link as a VIEW intent, and writes screenshot.png and screen.txt to the folder it prints
# ($START_OUT, default target/start).
set -eo pipefail
cd "$(dirname "$0")/.."
out=${START_OUT:-$PWD/target/start}
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dstart.out="$out" -Dstart.link="${1:-}"
echo "$out"
