#!/usr/bin/env bash
# Copy the source files that the build compiles so far into one folder, keeping their package paths.
#   $1 list of files, folders or glob patterns, one a line, relative to the project root (# starts a comment)
#   $2 folder for main sources (target/staged-src)   $3 folder for test sources (target/staged-test)
set -euo pipefail
list=$1; out=$2; testout=$3; root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$out" "$testout"; mkdir -p "$out" "$testout"
cd "$root"
n=0
while read -r pattern; do
  pattern=${pattern%%#*}; pattern=$(echo "$pattern" | xargs)
  [ -n "$pattern" ] || continue
  for f in $pattern; do
    [ -e "$f" ] || { echo "stage-sources: nothing at $pattern" >&2; exit 1; }
    while IFS= read -r -d '' file; do
      case "$file" in
        src/test/java/*) rel=${file#src/test/java/}; dest=$testout ;;
        *) rel=${file#src/main/java/}; dest=$out ;;
      esac
      mkdir -p "$dest/$(dirname "$rel")"; cp "$file" "$dest/$rel"; n=$((n + 1))
    done < <(find "$f" -type f \( -name '*.kt' -o -name '*.java' \) -print0)
  done
done < "$list"
echo "staged $n source files"
