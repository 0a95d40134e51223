#!/usr/bin/env python3
"""git merge driver for excluded-sources.txt: a three-way merge of the set of paths.
A path stays listed if both sides keep it, or if either side newly added it; sorted output."""
import sys
base, ours, theirs = (set(l.rstrip("\n") for l in open(p) if l.strip()) for p in sys.argv[1:4])
keep = (ours & theirs) | (ours - base) | (theirs - base)
comments = sorted(l for l in keep if l.startswith("#"))
paths = sorted(l for l in keep if not l.startswith("#"))
open(sys.argv[2], "w").write("\n".join(comments + paths) + "\n")
