#!/usr/bin/env python3
"""Fails when an id in the app's own R.java differs from the one aapt gave the same resource.

The app's R (src/main/java/com/privovio/knowledgeking/R.java) keeps its numbers;
res/values/public.xml pins them, and this check keeps the two in step. anim and attr can't be pinned: aapt 1 makes
attr its first type (0x01), where R.java has anim, with attr at 0x04 (aapt 2's order); these two are left out.
usage: check-app-r.py APP_R_JAVA AAPT_R_JAVA
"""
import re, sys


def fields(path):
    out = {}
    for cm in re.finditer(r'public static (?:final )?class (\w+) \{(.*?)\n {2,4}\}', open(path, encoding="utf-8").read(), re.S):
        typ = cm.group(1)
        if typ in ("anim", "attr"):
            continue
        for fm in re.finditer(r'public static (?:final )?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+);', cm.group(2)):
            out[(typ, fm.group(1))] = int(fm.group(2), 16)
    return out


app, aapt = fields(sys.argv[1]), fields(sys.argv[2])
bad = ["%s.%s: R.java 0x%08x, aapt %s" % (t, n, v, hex(aapt[(t, n)]) if (t, n) in aapt else "none")
       for (t, n), v in sorted(app.items()) if aapt.get((t, n)) != v]
if bad:
    sys.exit("check-app-r: %d ids differ from aapt's\n  %s" % (len(bad), "\n  ".join(bad[:40])))
print("check-app-r: %d ids of the app's R.java match aapt" % len(app))
