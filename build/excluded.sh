#!/usr/bin/env bash
# Prints the source files still left out of the build (the strict cut in pom.xml).
sed -n 's|^ *<exclude>\(.*\)</exclude>$|\1|p' "$(dirname "$0")/../pom.xml"
