#!/usr/bin/env python3
"""Copies src/main/res to target/res and pins every resource it defines to the id that R.java gives it
(values/public.xml), declaring every R.id in values so that aapt accepts the pins."""
import os, re, shutil

R = "src/main/java/com/seldafen/SmartBrand/donquijote/R.java"
ids = {}
for kind, body in re.findall(r"class (\w+) \{(.*?)\n    \}", open(R, encoding="utf-8").read(), re.S):
    for name, value in re.findall(r"int\s+(\w+)\s*=\s*(\w+);", body):
        ids[(kind, name)] = int(value, 0)

shutil.rmtree("target/res", ignore_errors=True)
shutil.copytree("src/main/res", "target/res")
defined = {("id", name) for kind, name in ids if kind == "id"}
for folder in os.listdir("target/res"):
    kind = folder.split("-")[0]
    for file in os.listdir(os.path.join("target/res", folder)):
        if kind != "values":
            defined.add((kind, os.path.splitext(file.split(".9.")[0])[0]))
            continue
        text = open(os.path.join("target/res", folder, file), encoding="utf-8").read()
        for tag, name in re.findall(r"<(string-array|string|color|dimen|style|array)\s+name=\"([\w.]+)\"", text):
            defined.add(("array" if tag.endswith("array") else tag, name.replace(".", "_")))

with open("target/res/values/ids_declared.xml", "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    out.writelines('  <item type="id" name="%s"/>\n' % name for kind, name in sorted(defined) if kind == "id")
    out.write("</resources>\n")
with open("target/res/values/public.xml", "w", encoding="utf-8") as out:
    out.write("<resources>\n")
    out.writelines('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, ids[(kind, name)])
                   for kind, name in sorted(defined) if (kind, name) in ids)
    out.write("</resources>\n")
