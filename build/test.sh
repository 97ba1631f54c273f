#!/usr/bin/env bash
# The test command: starts the API server stand-in (stubs/server) on free ports, runs the tests
# against it, and stops it. Extra arguments go to Maven (e.g. -Dtest=SomeTest).
set -e
cd "$(dirname "$0")/.."
[ -f target/api-server/pid ] && kill "$(cat target/api-server/pid)" 2>/dev/null || true
bash stubs/server/start.sh > /dev/null
. target/api-server/ports
trap 'kill "$(cat target/api-server/pid)" 2>/dev/null || true' EXIT
mvn -B test -Dtudi.apiHost=127.0.0.1:$API_PORT/ "$@"
