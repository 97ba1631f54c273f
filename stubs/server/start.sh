#!/bin/sh
# Starts the API server stand-in (ApiServer.java) in the background for the app and its tests.
# Usage: stubs/server/start.sh [API_PORT [WEB_PORT]]   (or env API_PORT / WEB_PORT; 0 or none = free ports)
# Builds into target/api-server (under the project root), makes the server's self-signed certificate there
# (server.p12) and the app JVM's truststore.jks (password changeit), writes "API_PORT=.. WEB_PORT=.." to
# target/api-server/ports and the server's pid to target/api-server/pid; its log (with SMS codes) is server.log.
# The app then runs with -Dtudi.apiHost=127.0.0.1:$API_PORT/ -Djavax.net.ssl.trustStore=target/api-server/truststore.jks
# -Djavax.net.ssl.trustStorePassword=changeit.
set -e
cd "$(dirname "$0")/../.."
API_PORT=${1:-${API_PORT:-0}}
WEB_PORT=${2:-${WEB_PORT:-0}}
OUT=target/api-server
mkdir -p "$OUT/classes"
javac -encoding UTF-8 -d "$OUT/classes" stubs/server/ApiServer.java
if [ ! -f "$OUT/truststore.jks" ]; then
  rm -f "$OUT/server.p12" "$OUT/server.cer"
  keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=127.0.0.1" \
    -ext "SAN=ip:127.0.0.1,dns:localhost" -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -noprompt > "$OUT/keytool.log" 2>&1
  keytool -exportcert -alias api -keystore "$OUT/server.p12" -storetype PKCS12 -storepass changeit -file "$OUT/server.cer" >> "$OUT/keytool.log" 2>&1
  keytool -importcert -alias api -file "$OUT/server.cer" -keystore "$OUT/truststore.jks" -storetype JKS -storepass changeit -noprompt >> "$OUT/keytool.log" 2>&1
fi
rm -f "$OUT/ports"
nohup java -Dfile.encoding=UTF-8 -Dsun.stdout.encoding=UTF-8 -cp "$OUT/classes" ApiServer stubs/server/data "$OUT/server.p12" "$API_PORT" "$WEB_PORT" "$OUT/ports" > "$OUT/server.log" 2>&1 &
echo $! > "$OUT/pid"
i=0
while [ ! -s "$OUT/ports" ]; do
  i=$((i + 1))
  if [ $i -gt 100 ] || ! kill -0 "$(cat "$OUT/pid")" 2>/dev/null; then cat "$OUT/server.log" >&2; echo "API server did not start" >&2; exit 1; fi
  sleep 0.1
done
. "./$OUT/ports"
curl -fsk -o /dev/null "https://127.0.0.1:$API_PORT/LandApp/GetLandAppVersion" || { echo "API server does not answer" >&2; exit 1; }
cat "$OUT/ports"
