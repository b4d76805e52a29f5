#!/usr/bin/env bash
# Builds the plugin and the stand-in server, then starts the console host with the plugin in
# server/ (git ignores it), reading console lines from standard input.
set -e
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests package >&2
mkdir -p server
cd server
exec java -cp "../stubs/target/classes:../stubs/target/lib/*" console.Console ../plugin/target/LeakyFloor.jar
