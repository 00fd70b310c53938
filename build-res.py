#!/usr/bin/env python3
"""Run by Maven before compiling: unpacks the AARs that it copied to target/aars (their classes into
target/classes), runs Debian's aapt over the app's res and theirs to make R for the app and each library and
target/resources.ap_, and tells Robolectric where those are (com/android/tools/test_config.properties)."""
import glob, os, re, subprocess, zipfile
import xml.etree.ElementTree as ET

T = os.path.abspath('target')
# The support library's res come before androidx's: the first -S wins, and AppCompatActivity needs its own abc_*.
aars = sorted(glob.glob(T + '/aars/*.aar'), key=lambda a: os.path.basename(a).startswith('androidx'))
packages, res = [], []
for aar in aars:
    d = T + '/aar/' + os.path.basename(aar)[:-4]
    zipfile.ZipFile(aar).extractall(d)
    if os.path.exists(d + '/classes.jar'):
        zipfile.ZipFile(d + '/classes.jar').extractall(T + '/classes')
    packages.append(re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1))
    if os.path.isdir(d + '/res'):
        res.append(d + '/res')

# Support 28 and androidx define the same attrs, which aapt refuses even when they match: keep each attr's
# first definition, make later ones in a declare-styleable a bare reference and drop later top-level ones.
defined = set()
for r in res:
    for f in sorted(glob.glob(r + '/values*/*.xml')):
        tree = ET.parse(f)
        root, changed = tree.getroot(), False
        for parent in [root] + root.findall('declare-styleable'):
            for attr in parent.findall('attr'):
                name = attr.get('name')
                if not (attr.get('format') or len(attr)):
                    continue
                if name not in defined:
                    defined.add(name)
                    continue
                if parent is root:
                    root.remove(attr)
                else:
                    attr.clear()
                    attr.set('name', name)
                changed = True
        if changed:
            tree.write(f, encoding='utf-8')

os.makedirs(T + '/r', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
                '-S', 'src/main/res'] + [a for r in res for a in ('-S', r)] +
               ['-A', 'src/main/assets', '-I', '/usr/share/android-framework-res/framework-res.apk',
                '--extra-packages', ':'.join(packages), '-J', T + '/r', '-F', T + '/resources.ap_'], check=True)

os.makedirs(T + '/test-classes/com/android/tools', exist_ok=True)
with open(T + '/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
            'android_custom_package=com.mirolia.tutorials3ddrawing\n'
            % (os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath('src/main/assets'),
               T + '/resources.ap_'))
