"""Rewrites a library's res folder (in place) into what Debian's aapt v1 reads: aapt2-only <id name> tags
become <item type="id">, <macro> entries are expanded where they are referenced, and android: attrs in
styleables lose the format that redefines them, forward @id references in layouts become @+id, and folders
for API 30 and up (which name framework resources that framework-res 29 lacks) are left out."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):
    if any(q.startswith("v") and q[1:].isdigit() and int(q[1:]) >= 30 for q in d.split("-")[1:]):
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macros = {}
macro_re = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>\n?')
for p in files:
    if "/values" in p:
        for m in macro_re.finditer(open(p, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()


def expand(v):
    for _ in range(5):
        v = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), v)
    return v


for p in files:
    s = open(p, encoding="utf-8").read()
    t = s
    if "/values" in p:
        t = macro_re.sub("\n", t)
        t = re.sub(r'<id name="([^"]+)"\s*(/>|>[^<]*</id>)', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', t)
    if "/layout" in p:
        t = t.replace('"@id/', '"@+id/')
    if "@macro/" in t:
        t = expand(t)
    if t != s:
        open(p, "w", encoding="utf-8").write(t)
