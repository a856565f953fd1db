#!/bin/bash
# Starts the app as Android would, with Robolectric as its host: prosody (XMPP) from stubs/, then the
# host (src/test/java/.../host/StartHost), which starts the backend stand-in, opens the launcher
# Welcome and runs the main looper on for the given seconds (default 8). It prints the texts of the
# screen reached and writes target/start-screen.png.
set -e
cd "$(dirname "$0")"
bash stubs/prosody/start.sh
mvn -B -q test-compile
mvn -B surefire:test -Dtest=StartHost -Dstart.seconds="${1:-8}" -Dsurefire.failIfNoSpecifiedTests=false
