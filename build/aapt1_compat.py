#!/usr/bin/env python3
"""Fix-ups that let Debian's aapt (1) and its older framework-res.apk read current AARs, and R after aapt.

  aapt1_compat.py res FRAMEWORK_RES STATE_DIR RES_DIR...   (on copies of the res folders, before aapt)
  aapt1_compat.py r ANDROID_ALL STATE_DIR R_DIR PACKAGES    (on the generated R.java files, after aapt)

res: drops -vNN folders above the framework's API level; inlines aapt2 <macro>s; <id name/> -> <item type="id">;
     strips format from android: attrs in styleables and drops repeated ones; "@id/" -> "@+id/" outside values;
     fraction dimens -> <item type="dimen" format="fraction">; removes android: attributes the framework lacks
     (remembered in STATE_DIR/removed-attrs.json so that R gets them back).
r:   strips javadoc; puts the removed android: attrs back into their R.styleable arrays with the real framework ids
     (from android.R$attr in the android-all jar); gives every AAR's R class each symbol of its R.txt; trims an AAR
     package's R class to the symbols of its R.txt (PACKAGES, the code's own R packages, keep everything).
"""
import json
import os
import re
import subprocess
import sys


def framework_info(apk):
    out = subprocess.run(["aapt", "dump", "badging", apk], capture_output=True, text=True).stdout
    m = re.search(r"platformBuildVersionCode='(\d+)'", out) or re.search(r"sdkVersion:'(\d+)'", out)
    api = int(m.group(1)) if m else 29
    res = subprocess.run(["aapt", "dump", "resources", apk], capture_output=True, text=True).stdout
    attrs = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/([\w.]+)", res))
    other = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+)", res))
    return api, attrs, other


def too_new(folder, api):
    for q in folder.split("-")[1:]:
        m = re.fullmatch(r"v(\d+)", q)
        if m and int(m.group(1)) > api:
            return True
    return False


def res_step(apk, state, dirs):
    api, fattrs, fres = framework_info(apk)
    removed_dirs = 0
    files = []
    for d in dirs:
        for sub in sorted(os.listdir(d)):
            p = os.path.join(d, sub)
            if too_new(sub, api):
                subprocess.run(["rm", "-rf", p])
                removed_dirs += 1
                continue
            if os.path.isdir(p):
                files += [os.path.join(p, f) for f in os.listdir(p) if f.endswith(".xml")]
    texts = {}
    for f in files:
        with open(f, encoding="utf-8", errors="replace") as fh:
            texts[f] = fh.read()
    macros = {}
    for f, t in texts.items():
        if "/values" in f:
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()

    def expand(v, depth=0):
        return re.sub(r"@macro/([\w.]+)", lambda m: expand(macros.get(m.group(1), ""), depth + 1) if depth < 10 else "", v)

    removed_attrs = {}
    counts = {"macro": 0, "id": 0, "styleable": 0, "atid": 0, "fraction": 0, "attr": 0, "fwref": 0}

    def unknown_fw(name):
        return name not in fattrs

    for f, t in texts.items():
        o = t
        is_values = os.path.basename(os.path.dirname(f)).startswith("values")
        if macros and "@macro/" in t:
            t = re.sub(r"@macro/[\w.]+", lambda m: expand(m.group(0)), t)
            counts["macro"] += 1
        if is_values:
            t = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", t, flags=re.S)
            t, n = re.subn(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
            t, n2 = re.subn(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', t)
            counts["id"] += n + n2

            def fix_styleable(m):
                body = m.group(2)
                seen = set()
                out = []
                for am in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)|<!--.*?-->|\s+|[^<]+", body, re.S):
                    s = am.group(0)
                    nm = re.search(r'name="([^"]+)"', s) if s.startswith("<attr") else None
                    if nm:
                        name = nm.group(1)
                        if name in seen:
                            counts["styleable"] += 1
                            continue
                        seen.add(name)
                        if name.startswith("android:"):
                            if unknown_fw(name[8:]):
                                removed_attrs.setdefault(m.group(1), []).append(name[8:])
                                counts["attr"] += 1
                                continue
                            s = re.sub(r'\s+format="[^"]*"', "", s)
                    out.append(s)
                return '<declare-styleable name="%s">%s</declare-styleable>' % (m.group(1), "".join(out))

            t = re.sub(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', fix_styleable, t, flags=re.S)
            t, n = re.subn(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            counts["fraction"] += n

            def style_item(m):
                if unknown_fw(m.group(1) or m.group(2)):
                    counts["attr"] += 1
                    return ""
                return m.group(0)

            t = re.sub(r'<item\s+name="android:([\w.]+)"[^>]*?/>|<item\s+name="android:([\w.]+)"[^>]*>.*?</item>', style_item, t, flags=re.S)
        else:
            t, n = re.subn(r'"@id/', '"@+id/', t)
            counts["atid"] += n

            def attr(m):
                if unknown_fw(m.group(1)):
                    counts["attr"] += 1
                    return ""
                return m.group(0)

            t = re.sub(r'\s+android:([\w]+)="[^"]*"', attr, t)
        # references to framework resources the old framework lacks
        def fwref(m):
            if m.group(1) + "/" + m.group(2) not in fres and m.group(1) != "attr":
                counts["fwref"] += 1
                return "@null" if m.group(1) != "color" else "#ff888888"
            return m.group(0)

        t = re.sub(r"@android:(color|drawable|dimen|string|style)/([\w.]+)", fwref, t)
        if t != o:
            with open(f, "w", encoding="utf-8") as fh:
                fh.write(t)
    with open(os.path.join(state, "removed-attrs.json"), "w") as fh:
        json.dump(removed_attrs, fh)
    print("aapt1_compat res: api %d, removed %d folders, %s" % (api, removed_dirs, counts))


def framework_attr_ids(android_all):
    out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$attr"], capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r"int (\w+) = (-?\d+);", out)}


def r_step(android_all, state, rdir, own):
    own_pkgs = set(p for p in own.split(":") if p)
    removed = json.load(open(os.path.join(state, "removed-attrs.json")))
    fw = framework_attr_ids(android_all) if removed else {}
    rtxt = {}
    for line in open(os.path.join(state, "aar-packages.txt")):
        pkg, path = line.split()
        if os.path.exists(path):
            rtxt.setdefault(pkg, []).append(path)
    for d, _, names in os.walk(rdir):
        if "R.java" not in names:
            continue
        path = os.path.join(d, "R.java")
        src = open(path, encoding="utf-8").read()
        src = re.sub(r"[ \t]*/\*\*.*?\*/\n", "", src, flags=re.S)
        pkg = re.search(r"package ([\w.]+);", src).group(1)
        src = fix_styleables(src, removed, fw)
        if pkg in rtxt and pkg not in own_pkgs:
            src = trim(src, rtxt[pkg])
        open(path, "w", encoding="utf-8").write(src)


def parse_classes(src):
    """-> {type: {name: text of the declaration}} for the R source."""
    res = {}
    for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", src, re.S):
        decls = {}
        for d in re.finditer(r"public static final (int\[\]|int) (\w+)\s*=\s*(.*?);", m.group(2), re.S):
            decls[d.group(2)] = d.group(0)
        res[m.group(1)] = decls
    return res


def fix_styleables(src, removed, fw):
    if not removed:
        return src
    attr_ids = {}
    m = re.search(r"public static final class attr \{(.*?)\n    \}", src, re.S)
    if m:
        for d in re.finditer(r"public static final int (\w+)=(0x[0-9a-f]+);", m.group(1)):
            attr_ids[d.group(1)] = int(d.group(2), 16)
    for k, v in fw.items():
        attr_ids["android_" + k] = v & 0xffffffff
    sm = re.search(r"(public static final class styleable \{)(.*?)(\n    \})", src, re.S)
    if not sm:
        return src
    body = sm.group(2)
    for sty, names in removed.items():
        am = re.search(r"public static final int\[\] %s = \{(.*?)\};" % re.escape(sty), body, re.S)
        if not am:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", am.group(1))]
        fields = {f.group(1): int(f.group(2)) for f in re.finditer(r"public static final int %s_(\w+)=(\d+);" % re.escape(sty), body)}
        by_index = {v: k for k, v in fields.items()}
        pairs = [(i, by_index.get(n)) for n, i in enumerate(ids)]
        for n in names:
            if "android_" + n in fw or n in fw:
                pairs.append((fw[n] & 0xffffffff, "android_" + n))
        pairs.sort(key=lambda p: p[0])
        arr = "public static final int[] %s = {\n            %s\n        };" % (sty, ", ".join("0x%08x" % p[0] for p in pairs))
        body = body.replace(am.group(0), arr)
        body = re.sub(r"\n\s*public static final int %s_\w+=\d+;" % re.escape(sty), "", body)
        decl = "".join("\n        public static final int %s_%s=%d;" % (sty, nm, i) for i, (_, nm) in enumerate(pairs) if nm)
        body = body.replace(arr, arr + decl)
    return src[:sm.start(2)] + body + src[sm.end(2):]


def trim(src, rtxts):
    want = {}
    for path in rtxts:
        for line in open(path, encoding="utf-8"):
            parts = line.split(None, 3)
            if len(parts) == 4:
                typ, kind, name, value = parts
                want.setdefault(kind, {})[name] = (typ, value.strip())
    have = parse_classes(src)
    out = [src[:src.index("public final class R {")] + "public final class R {"]
    for kind, names in sorted(want.items()):
        out.append("    public static final class %s {" % kind)
        decls = have.get(kind, {})
        for name, (typ, value) in sorted(names.items()):
            if name in decls:
                out.append("        " + decls[name])
            elif typ == "int[]":
                out.append("        public static final int[] %s = { %s };" % (name, value.strip("{} ") or ""))
            else:
                out.append("        public static final int %s=%s;" % (name, value))
        out.append("    }")
    out.append("}")
    return "\n".join(out) + "\n"


if __name__ == "__main__":
    if sys.argv[1] == "res":
        res_step(sys.argv[2], sys.argv[3], sys.argv[4:])
    else:
        r_step(sys.argv[2], sys.argv[3], sys.argv[4], sys.argv[5])
