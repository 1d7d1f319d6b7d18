#!/usr/bin/env bash
# Copy the source files that the build compiles so far into one folder, keeping their package paths.
#   $1 list of glob patterns, one a line, relative to the project root (# starts a comment)
#   $2 folder to copy into (target/staged-src)
set -euo pipefail
list=$1; out=$2; root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out"; mkdir -p "$out"
cd "$root"
n=0
while read -r pattern; do
  pattern=${pattern%%#*}; pattern=$(echo "$pattern" | xargs)
  [ -n "$pattern" ] || continue
  for f in $pattern; do
    [ -f "$f" ] || { echo "stage-sources: no file for $pattern" >&2; exit 1; }
    rel=${f#src/main/java/}
    mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"; n=$((n + 1))
  done
done < "$list"
echo "staged $n source files"
