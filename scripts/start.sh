#!/usr/bin/env bash
# Starts the app (README "Start"): builds it, starts the SDK server stand-in when the build has it,
# and runs the launcher org.bradalix.lib.StartApp under Robolectric (the host).
set -e
cd "$(dirname "$0")/.."
mvn -B -q ${MVN_OFFLINE--o} test-compile
props=()
if [ -f target/classes/sdkserver/SdkServer.class ]; then
  port=${SDK_SERVER_PORT:-8765}
  java -cp target/classes sdkserver.SdkServer "$port" &
  server=$!
  trap 'kill "$server"' EXIT
  props=("-Dgamesdk.baseUrl=http://127.0.0.1:$port/")
fi
mvn -B -q ${MVN_OFFLINE--o} surefire:test -Dtest=StartApp "${props[@]}"
