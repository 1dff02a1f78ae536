#!/usr/bin/env bash
# Starts and stops the stand-ins (broker, server, devices) that the app talks to on this machine.
# Usage: stubs/standins.sh start | stop | run <command...>   (run: start, command, stop; exits with the command's code)
cd "$(dirname "$0")/.."
state=${STANDINS_DIR:-/tmp/ekona-standins}

up() { for i in $(seq 1 300); do (exec 3<>/dev/tcp/127.0.0.1/$1) 2>/dev/null && return 0; sleep 0.2; done; echo "port $1 not up" >&2; return 1; }

start() {
  mkdir -p "$state"
  mosquitto -c stubs/mosquitto/mosquitto.conf >"$state/mosquitto.log" 2>&1 & echo $! >"$state/mosquitto.pid"
  java stubs/server/Server.java >"$state/server.log" 2>&1 & echo $! >"$state/server.pid"
  repo="${HOME}/.m2/repository" cp=""
  for a in org.eclipse.paho:org.eclipse.paho.client.mqttv3:1.2.5 com.google.code.gson:gson:2.10.1; do
    IFS=: read -r g n v <<<"$a"; jar="$repo/${g//.//}/$n/$v/$n-$v.jar"
    [ -f "$jar" ] || mvn -B -q dependency:get -Dartifact="$a" >/dev/null
    cp="$cp:$jar"
  done
  java -cp "${cp#:}" stubs/device/Device.java >"$state/device.log" 2>&1 & echo $! >"$state/device.pid"
  up 8883 && up 1883 && up 30001 && up 443 && up 29203 && up 18800
}

stop() {
  for p in "$state"/*.pid; do
    [ -f "$p" ] || continue
    pid=$(cat "$p"); kill "$pid" 2>/dev/null; rm -f "$p"
    for i in $(seq 1 100); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done  # its ports are free once it is gone
  done
  return 0
}

case "$1" in
  start) start ;;
  stop) stop ;;
  run) shift; stop; start || { stop; exit 1; }; "$@"; rc=$?; stop; exit $rc ;;
  *) echo "usage: $0 start|stop|run <command...>" >&2; exit 2 ;;
esac
