#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources, from the project root).

1. Unpacks the AARs that copy-dependencies put in target/aars; their classes go to target/classes
   (androidx.test's, which Robolectric brings, to target/test-libs).
2. Compiles src/main/res with the libraries' resources through Debian's aapt against framework-res.apk
   and a small "android" package pinning the API 31+ names that API 29's framework lacks.
3. Writes the app's R and one R per library package, with aapt's ids.
4. Points Robolectric at the merged manifest and resources (com/android/tools/test_config.properties).
5. Copies src/main/java and stubs/ to target/app-src, leaving out the files in build/excluded.txt.
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'br.com.altelio.contadigital'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/'
                                  'android-all-15-robolectric-14663667-2.jar')
POM = '{http://maven.apache.org/POM/4.0.0}'


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('%s\n%s%s' % (' '.join(cmd[:3]), r.stdout, r.stderr))
    return r.stdout


def aars():
    """The AARs in the pom's order (dependents first), each unpacked once."""
    out = []
    for dep in ET.parse('pom.xml').getroot().iter(POM + 'dependency'):
        name = '%s-%s' % (dep.find(POM + 'artifactId').text, dep.find(POM + 'version').text)
        if dep.find(POM + 'type') is not None and os.path.exists(os.path.join(T, 'aars', name + '.aar')):
            out.append(name)
    for f in sorted(os.listdir(os.path.join(T, 'aars'))):
        if f[:-4] not in out:
            out.append(f[:-4])
    for name in out:
        d = os.path.join(T, 'aar', name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(T, 'aars', name + '.aar')) as z:
                z.extractall(d)
            dest = os.path.join(T, 'test-libs' if name.startswith('monitor-') else 'classes')
            jars = [os.path.join(d, 'classes.jar')] + [os.path.join(d, 'libs', j) for j in
                                                      os.listdir(os.path.join(d, 'libs'))] if os.path.isdir(
                os.path.join(d, 'libs')) else [os.path.join(d, 'classes.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        members = [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')]
                        z.extractall(dest, members)
                    with open(os.path.join(T, 'library-files.txt'), 'a') as f:
                        f.write(''.join(os.path.join(dest, n) + '\n' for n in members))
    # What an earlier compile left in target/classes goes, so that a file taken out of the build is gone.
    libs = set(open(os.path.join(T, 'library-files.txt')).read().split('\n'))
    for d, _, files in os.walk(os.path.join(T, 'classes')):
        for f in files:
            if os.path.join(d, f) not in libs:
                os.remove(os.path.join(d, f))
    return out


def fixed_res(name):
    """The library's res/ rewritten into aapt v1's syntax (aapt2 accepts more)."""
    src, dst = os.path.join(T, 'aar', name, 'res'), os.path.join(T, 'aar', name, 'res-aapt')
    if os.path.isdir(dst) or not os.path.isdir(src):
        return dst
    os.makedirs(dst)
    texts = {}
    for d, _, files in os.walk(src):
        for f in files:
            path = os.path.join(d, f)
            texts[path] = open(path, 'rb').read()
    macros, fractions = {}, set()
    for data in texts.values():
        fractions.update(re.findall(rb'<dimen name="([^"]+)">[0-9.]+%</dimen>', data))
        for m in re.finditer(rb'<macro name="([^"]+)">([^<]*)</macro>', data):
            macros[m.group(1)] = m.group(2).strip()
    for path, data in texts.items():
        if path.endswith('.xml'):
            data = re.sub(rb'<macro name="[^"]+">[^<]*</macro>', b'', data)
            for _ in range(3):
                data = re.sub(rb'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], data)
            data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
            data = re.sub(rb'<attr format="[^"]*" name="(android:[^"]+)"', rb'<attr name="\1"', data)
            data = re.sub(rb'<dimen name="([^"]+)">([0-9.]+%)</dimen>', rb'<item type="fraction" name="\1">\2</item>', data)
            data = re.sub(rb'@dimen/([A-Za-z0-9_]+)', lambda m: (b'@fraction/' if m.group(1) in fractions
                                                                 else b'@dimen/') + m.group(1), data)
        out = os.path.join(dst, os.path.relpath(path, src))
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'wb').write(data)
    # aapt v1 wants an id declared before a layout names it with @id/.
    ids = sorted({m for data in texts.values() for m in re.findall(rb'"@id/([A-Za-z0-9_]+)"', data)})
    os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
    with open(os.path.join(dst, 'values', 'aapt-ids.xml'), 'wb') as f:
        f.write(b'<resources>' + b''.join(b'<item type="id" name="%s"/>' % i for i in ids) + b'</resources>')
    return dst


def api35_ids(kind, wanted):
    """Framework resources newer than framework-res.apk (API 29), with their ids in android-all 35."""
    out = run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$' + kind])
    return {m.group(1): int(m.group(2)) for m in re.finditer(r' int (\w+) = (-?\d+);', out) if wanted(m.group(1))}


def shim():
    SHIM = {'attr': api35_ids('attr', lambda n: n == 'lStar'),
            'color': api35_ids('color', lambda n: n.startswith('system_') and 'notification' not in n)}
    d = os.path.join(T, 'shim')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    decl, public = [], []
    for kind, names in SHIM.items():
        for name, rid in names.items():
            decl.append('<attr name="%s" format="float"/>' % name if kind == 'attr'
                        else '<color name="%s">#000000</color>' % name)
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>%s%s</resources>\n' % (''.join(decl), ''.join(public)))
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'), '-S', os.path.join(d, 'res'),
         '-I', FRAMEWORK, '-F', os.path.join(d, 'android.apk')])
    return os.path.join(d, 'android.apk')


def java_r(package, fields, final):
    mod = 'public static final' if final else 'public static'
    out = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(fields):
        out.append('  public static final class %s {' % kind)
        for ftype, name, value in fields[kind]:
            out.append('    %s %s %s = %s;' % (mod, ftype, name, value))
        out.append('  }')
    out.append('}')
    return '\n'.join(out) + '\n'


def read_r(path):
    fields = {}
    for line in open(path):
        ftype, kind, name, value = line.strip().split(' ', 3)
        fields.setdefault(kind, []).append((ftype, name, value))
    return fields


def resources(names):
    gen, out = os.path.join(T, 'app-src'), os.path.join(T, 'res')
    os.makedirs(out, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    # support-compat's resources are the older twins of androidx core's (same names, other formats): core's stand.
    res = ['src/main/res'] + [fixed_res(n) for n in names if os.path.isdir(os.path.join(T, 'aar', n, 'res'))
                              and not n.startswith('support-compat-')]
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-I', shim(),
           '-J', gen, '--output-text-symbols', out, '-F', os.path.join(out, 'resources.ap_')]
    for r in res:
        cmd += ['-S', r]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    run(cmd)
    ids = {}
    for kind, fields in read_r(os.path.join(out, 'R.txt')).items():
        for ftype, name, value in fields:
            ids[(kind, name)] = (ftype, name, value)
    packages = {}
    for n in names:
        rtxt, manifest = os.path.join(T, 'aar', n, 'R.txt'), os.path.join(T, 'aar', n, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
        if package == APP_PACKAGE:
            continue
        fields = packages.setdefault(package, {})
        for kind, entries in read_r(rtxt).items():
            have = {e[1] for e in fields.get(kind, [])}
            fields.setdefault(kind, []).extend(ids[(kind, e[1])] for e in entries
                                               if (kind, e[1]) in ids and e[1] not in have)
    for package, fields in packages.items():
        d = os.path.join(gen, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        with open(os.path.join(d, 'R.java'), 'w') as f:
            f.write(java_r(package, fields, False))
    config = os.path.join(T, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(out, 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


def sources():
    gen = os.path.join(T, 'app-src')
    excluded = {l.strip() for l in open('build/excluded.txt') if l.strip() and not l.startswith('#')}
    kept = 0
    for top in ('src/main/java', 'stubs'):
        for d, _, files in os.walk(top):
            for f in files:
                path = os.path.join(d, f)
                rel = os.path.relpath(path, top)
                if path in excluded:
                    continue
                os.makedirs(os.path.join(gen, os.path.dirname(rel)), exist_ok=True)
                shutil.copyfile(path, os.path.join(gen, rel))
                kept += top == 'src/main/java'
    print('[android] source files compiled: %d; left out (build/excluded.txt): %d' % (kept, len(excluded)))


def main():
    shutil.rmtree(os.path.join(T, 'app-src'), ignore_errors=True)
    resources(aars())
    sources()


main()
