#!/usr/bin/env bash
# The program's start: the API server stand-in (stubs/server), then the launcher in Robolectric
# (src/test/java/com/solvivo/app/tudi/Launcher.java), which prints each screen it reaches.
set -e
cd "$(dirname "$0")/.."
[ -f target/api-server/pid ] && kill "$(cat target/api-server/pid)" 2>/dev/null || true
bash stubs/server/start.sh > /dev/null
. target/api-server/ports
trap 'kill "$(cat target/api-server/pid)" 2>/dev/null || true' EXIT
mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dtudi.apiHost=127.0.0.1:$API_PORT/ \
  -Dsurefire.useFile=false -DtrimStackTrace=true 2>&1 | grep -v "^\[" | grep -E "^==|^   |Exception|Error" || true
