#!/usr/bin/env python3
"""Recomputes kept-out.txt: compiles (mvn -o compile), keeps out every file of src/main/java that has an
error, and repeats until the build compiles. Start from a kept-out.txt that holds only the lines with a reason to let files back in.
Run from the project's root after one online build: python3 tools/kept-out.py"""
import os, re, subprocess, sys

root = os.getcwd()
lines = [l.rstrip("\n") for l in open("kept-out.txt")] if os.path.exists("kept-out.txt") else []
# A line with a reason after '#' (a second copy of a class, say) stays whatever the compiler says.
notes = {l.split("#")[0].strip(): l for l in lines if "#" in l}
kept = {l.split("#")[0].strip() for l in lines} - {""}
kotlin = re.compile(r'^\[ERROR\] file://(/\S+?\.(?:kt|java)):\d+:\d+ ')
java = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\]')
for round_ in range(100):
    out = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True).stdout
    bad = set()
    for line in out.splitlines():
        m = kotlin.match(line) or java.match(line)
        if m:
            bad.add(os.path.relpath(m.group(1).replace(root + "/target/src-main/", root + "/src/main/java/"), root))
    print(f"round {round_}: {len(bad)} files with errors", flush=True)
    if "BUILD SUCCESS" in out:
        break
    outside = sorted(b for b in bad if not b.startswith("src/main/java/"))
    if outside or not bad:
        sys.exit("errors outside the kept-out candidates: " + (", ".join(outside) or "see mvn -o compile"))
    kept |= bad
    open("kept-out.txt", "w").write("".join(notes.get(k, k) + "\n" for k in sorted(kept)))
print(f"kept out: {len(kept)}")
