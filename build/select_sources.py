#!/usr/bin/env python3
"""Links the sources that build/sources.txt names into one folder that the compilers read.

Each line of the list is a path under the project (a folder or a file); a line starting with '-' leaves that
path out again; '#' starts a comment. Files are linked under their package path (relative to src/main/java or stubs/java).
Usage: select_sources.py BASEDIR LIST DEST
"""
import os
import sys

base, listing, dest = sys.argv[1:4]
roots = [os.path.join(base, "src", "main", "java"), os.path.join(base, "stubs", "java")]
include, exclude = [], []
with open(listing, encoding="utf-8") as f:
    for line in f:
        line = line.split("#", 1)[0].strip()
        if not line:
            continue
        (exclude if line.startswith("-") else include).append(os.path.normpath(os.path.join(base, line.lstrip("-").strip())))


def excluded(path):
    return any(path == e or path.startswith(e + os.sep) for e in exclude)


count = 0
for inc in include:
    files = [inc] if os.path.isfile(inc) else [os.path.join(d, n) for d, _, ns in os.walk(inc) for n in ns]
    for path in files:
        if not path.endswith((".java", ".kt")) or excluded(path):
            continue
        root = next(r for r in roots if path.startswith(r + os.sep))
        rel = os.path.relpath(path, root)
        target = os.path.join(dest, rel)
        if os.path.lexists(target):
            continue
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(path, target)
        count += 1
print("selected sources: %d files" % count)
