#!/usr/bin/env bash
# The start command: bash tools/start.sh [link [text to tap ...]]
# Builds, starts the stub API server and the program (App, AppActivity) under Robolectric with the launcher intent,
# or with the link as a VIEW intent, taps the texts given after the link one after the other as each shows (the way
# a user picks the country and the language on a first start), and writes screenshot.png and screen.txt to the folder
# it prints ($START_OUT, default target/start).
set -eo pipefail
cd "$(dirname "$0")/.."
out=${START_OUT:-$PWD/target/start}
mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false -Dstart.out="$out" -Dstart.link="${1:-}" -Dstart.taps="$(shift; IFS='|'; echo "${*:-}")"
echo "$out"
