#!/usr/bin/env python3
"""Build step for the Android parts that Maven lacks (run by the pom in generate-sources).

Unpacks the AARs that Maven copied to target/aars (their classes into target/classes, the
androidx.test ones into target/test-classes), rewrites their aapt2 resources for Debian's aapt,
keeps the numbers of the first commit's id tables (public.xml), links the manifest, resources and
assets into target/resources.ap_ with R for the app and each library package, and tells
Robolectric where they are (com/android/tools/test_config.properties).
Usage: python3 build/android.py
"""
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# id tables of the first commit: file -> (package, the nested R classes it stands for)
TABLES = {
    'src/main/java/androidx/appcompat/R$string.java': ('androidx.appcompat', 'string'),
    'src/main/java/com/bumptech/glide/R$string.java': ('com.bumptech.glide', 'string'),
    'src/main/java/com/bumptech/glide/R$layout.java': ('com.bumptech.glide', 'layout'),
    'src/main/java/com/google/android/material/R$drawable.java': ('com.google.android.material', 'drawable'),
    'src/main/java/com/jaltavel/R$string.java': ('com.jaltavel', 'string'),
    'src/main/java/com/jaltavel/R$drawable.java': ('com.jaltavel', 'drawable'),
}


def unpack(aar_dir, classes_dir):
    """Unpacks each AAR once; returns [(res folder, manifest package)]."""
    out = []
    for aar in sorted(glob.glob(os.path.join(aar_dir, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(T, 'aar-unpacked', name)
        if not os.path.isdir(dest):
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])
            res = os.path.join(dest, 'res')
            if os.path.isdir(res):
                rewrite(res)
        package = re.search(r'package="([^"]+)"', open(os.path.join(dest, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(dest, 'res')
        out.append((res if os.path.isdir(res) and os.listdir(res) else None, package))
    return out


def rewrite(res):
    """aapt2 forms that Debian's aapt (v1) refuses."""
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
        open(path, 'w', encoding='utf-8').write(text)
    for path in glob.glob(os.path.join(res, 'layout*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))


def defined(res_dirs, kind):
    """Names of the resources of one type that the resource folders define."""
    names = set()
    for res in res_dirs:
        for d in glob.glob(os.path.join(res, kind + '*')):
            names.update(os.path.basename(f).split('.')[0] for f in os.listdir(d))
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            text = open(path, encoding='utf-8').read()
            names.update(re.findall(r'<%s\s+name="([^"]+)"' % kind, text))
            names.update(re.findall(r'<item\s+type="%s"\s+name="([^"]+)"' % kind, text))
            names.update(re.findall(r'<item\s+name="([^"]+)"\s+type="%s"' % kind, text))
    return names


def public_xml(res_dirs, dest):
    entries = {}
    have = {kind: defined(res_dirs, kind) for _, kind in TABLES.values()}
    for table, (_, kind) in TABLES.items():
        text = open(table).read()
        for name, value in re.findall(r'int (\w+)\s*(?:=\s*(0x[0-9a-fA-F]+|\d+))?;', text):
            if not value:  # blank finals set in a static block
                m = re.search(r'\b%s\s*=\s*(0x[0-9a-fA-F]+|\d+);' % name, text)
                value = m and m.group(1)
            if value and name in have[kind]:
                entries[(kind, name)] = int(value, 0)
    os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
    with open(os.path.join(dest, 'values', 'public.xml'), 'w') as f:
        f.write('<resources>\n')
        for (kind, name), value in sorted(entries.items(), key=lambda e: e[1]):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        f.write('</resources>\n')


def strip_tables(gen):
    """The tables are the nested R classes they name: leave those out of the generated R."""
    for package, kind in TABLES.values():
        path = os.path.join(gen, *package.split('.'), 'R.java')
        if os.path.exists(path):
            text = open(path).read()
            text = re.sub(r'\n    public static final class %s \{.*?\n    \}\n' % kind, '\n', text, flags=re.S)
            open(path, 'w').write(text)


def main():
    os.makedirs(os.path.join(T, 'classes'), exist_ok=True)
    os.makedirs(os.path.join(T, 'test-classes'), exist_ok=True)
    libs = unpack(os.path.join(T, 'aars'), os.path.join(T, 'classes'))
    unpack(os.path.join(T, 'test-aars'), os.path.join(T, 'test-classes'))
    app_res = 'src/main/res'
    lib_res = [r for r, _ in libs if r]
    public = os.path.join(T, 'public-res')
    public_xml([app_res] + lib_res, public)
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({p for _, p in libs} | {'com.telritor.bytshlib'})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', app_res, '-S', public]
    for r in lib_res:
        cmd += ['-S', r]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages), '-F', os.path.join(T, 'resources.ap_')]
    subprocess.run(cmd, check=True)
    strip_tables(gen)
    config = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath('src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(T, 'resources.ap_')))


main()
