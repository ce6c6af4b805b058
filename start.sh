#!/usr/bin/env bash
# Starts the program: the API stand-in (stubs/server) on this machine's loopback, then the home
# screen under Robolectric, which prints what the screen shows and saves target/screenshots/home.png.
# Usage: ./start.sh [cydenex://ACTION/path?query]
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" server.ApiServer 8765 stubs/server/catalogue.json &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B surefire:test -Dtest=HomeLauncher -Ddeeplink="${1:-}" | grep -v '^\[INFO\]'
