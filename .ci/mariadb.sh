#!/usr/bin/env bash
# Installs Debian's mariadb-server when it is missing, starts it and creates the database and user
# that the MySQL stats tests (and a stats.yml pointed at this machine) use: leakyfloor/leakyfloor.
set -e
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS leakyfloor;
CREATE USER IF NOT EXISTS 'leakyfloor'@'localhost' IDENTIFIED BY 'leakyfloor';
GRANT ALL ON leakyfloor.* TO 'leakyfloor'@'localhost';"
