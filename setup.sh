#!/usr/bin/env bash
# Installs and starts what the build and the tests need: Debian's aapt and framework resources,
# and MariaDB, the stand-in for the app's SQL server, with the app's database, user and schema.
# Safe to run twice.
set -eu
cd "$(dirname "$0")"
export DEBIAN_FRONTEND=noninteractive
need=""
command -v aapt >/dev/null || need="$need aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || need="$need android-framework-res"
command -v mariadbd >/dev/null || need="$need mariadb-server"
if [ -n "$need" ]; then
  apt-get update -q
  apt-get install -y -q $need
fi
cat > /etc/mysql/mariadb.conf.d/60-expender.cnf <<'CNF'
[mysqld]
lower_case_table_names=1
max_connections=2000
CNF
# (re)start so that the settings above hold even where the install started the server
service mariadb restart
for i in $(seq 1 60); do
  mariadb-admin ping >/dev/null 2>&1 && break
  sleep 1
done
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS expender;
CREATE USER IF NOT EXISTS 'expender'@'localhost' IDENTIFIED BY 'expender';
CREATE USER IF NOT EXISTS 'expender'@'127.0.0.1' IDENTIFIED BY 'expender';
GRANT ALL ON expender.* TO 'expender'@'localhost';
GRANT ALL ON expender.* TO 'expender'@'127.0.0.1';
SQL
mariadb expender < db/schema.sql
