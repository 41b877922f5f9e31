#!/usr/bin/env python3
"""Prepares what Maven can't do by itself for this Android app, before `mvn` runs.

1. Fetches every AAR that pom.xml names with <type>aar</type> and installs its classes.jar (with
   any libs/*.jar merged in) as the jar of the same coordinates in the local Maven repository, so
   that the plain jar dependencies of the pom resolve.
2. Unpacks the AARs' res/ and rewrites them for Debian's aapt (scripts/fixres.py).
3. Runs aapt over src/main/res, the assets and the libraries' res: target/resources.ap_, the R
   classes (app, core, coreui, rxcom, vpncontrol and each library) in target/generated-sources/r,
   and Robolectric's test_config.properties.

Needs: apt-get install aapt android-framework-res. Run from the project root.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
WORK = os.path.join(TARGET, 'aars')
REPO = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# own packages whose R classes the code imports, beside the app's com.obvero.rpm
# android.R.attr.lStar of API 31 and later
ANDROID_LSTAR = 0x01010647
OWN_PACKAGES = ['com.obvero.core', 'com.obvero.coreui', 'com.obvero.rxcom', 'com.obvero.vpncontrol']


def aar_coordinates():
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    return re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId>'
                      r'<version>([^<]+)</version><type>aar</type>', pom)


def fetch(coords):
    files = os.path.join(WORK, 'files')
    missing = [c for c in coords if not os.path.exists(os.path.join(files, '%s-%s.aar' % (c[1], c[2])))]
    if not missing:
        return files
    os.makedirs(WORK, exist_ok=True)
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>'
                   '<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   '</exclusion></exclusions></dependency>' % c for c in coords)
    with open(os.path.join(WORK, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>local</groupId><artifactId>aars</artifactId><version>1</version>'
                '<dependencies>%s</dependencies></project>' % deps)
    subprocess.run(['mvn', '-B', '-q', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies',
                    '-DoutputDirectory=' + files], cwd=WORK, check=True)
    return files


def install_jar(group, artifact, version, aar):
    folder = os.path.join(REPO, group.replace('.', '/'), artifact, version)
    jar = os.path.join(folder, '%s-%s.jar' % (artifact, version))
    if os.path.exists(jar):
        return
    os.makedirs(folder, exist_ok=True)
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(jar + '.tmp', 'w') as out:
        inner = [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]
        seen = set()
        for name in inner:
            with zipfile.ZipFile(z.open(name)) as part:
                for entry in part.infolist():
                    if entry.filename not in seen and not entry.filename.startswith('META-INF/MANIFEST'):
                        seen.add(entry.filename)
                        out.writestr(entry, part.read(entry))
    os.replace(jar + '.tmp', jar)
    # mark the jar as installed locally, so Maven doesn't look for it in the remote repository
    with open(os.path.join(folder, '_remote.repositories'), 'a') as f:
        f.write('%s-%s.jar>=\n' % (artifact, version))


def unpack_res(coords, files):
    """Returns [(res dir, package)] of the AARs that carry resources, rewritten for aapt."""
    out = []
    for _, artifact, version in coords:
        aar = os.path.join(files, '%s-%s.aar' % (artifact, version))
        dest = os.path.join(WORK, 'res', '%s-%s' % (artifact, version))
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if not any(n.startswith('res/') and not n.endswith('/') for n in names):
                continue
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            if not os.path.isdir(dest):
                z.extractall(dest + '.tmp', [n for n in names if n.startswith('res/')])
                os.replace(dest + '.tmp', dest)
        out.append((os.path.join(dest, 'res'), re.search(r'package="([^"]+)"', manifest).group(1)))
    stamp = os.path.join(WORK, 'res', '.fixed')
    if not os.path.exists(stamp):
        attrs = os.path.join(WORK, 'framework-attrs.txt')
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        with open(attrs, 'w') as f:
            f.write('\n'.join(sorted(set(re.findall(r'android:attr/(\w+)', dump)))))
        subprocess.run([sys.executable, os.path.join(ROOT, 'scripts', 'fixres.py'), attrs] + [d for d, _ in out],
                       check=True)
        open(stamp, 'w').close()
    return out


def add_lstar(r_java):
    """fixres.py drops android:lStar (API 31), which this aapt's framework lacks, from the
    ColorStateListItem styleable; AndroidX reads R.styleable.ColorStateListItem_android_lStar, and the
    SDK the app runs on has the attribute. Put it back into the array, in id order, and its index."""
    text = open(r_java).read()
    m = re.search(r'(int\[\] ColorStateListItem = \{\s*)([^}]*?)(\s*\};)', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        return
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
    ids.append(ANDROID_LSTAR)
    ids.sort()
    at = ids.index(ANDROID_LSTAR)
    text = text[:m.start(2)] + ', '.join('0x%08x' % i for i in ids) + text[m.end(2):]
    text = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
                  lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= at)) + ';', text)
    text = text.replace('public static final int ColorStateListItem_alpha',
                        'public static final int ColorStateListItem_android_lStar = %d;\n'
                        '        public static final int ColorStateListItem_alpha' % at, 1)
    open(r_java, 'w').write(text)


def run_aapt(libraries):
    main = os.path.join(ROOT, 'src', 'main')
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    fresh = gen + '.new'
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    apk = os.path.join(TARGET, 'resources.ap_')
    packages = OWN_PACKAGES + sorted({p for _, p in libraries})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(main, 'AndroidManifest.xml'),
           '-S', os.path.join(main, 'res')]
    for res, _ in libraries:
        cmd += ['-S', res]
    if os.path.isdir(os.path.join(main, 'assets')):
        cmd += ['-A', os.path.join(main, 'assets')]
    cmd += ['--extra-packages', ':'.join(packages), '-I', FRAMEWORK, '-F', apk + '.new', '-J', fresh]
    subprocess.run(cmd, check=True)
    for folder, _, names in os.walk(fresh):
        if 'R.java' in names:
            add_lstar(os.path.join(folder, 'R.java'))
    os.replace(apk + '.new', apk)
    shutil.rmtree(gen + '.old', ignore_errors=True)
    if os.path.isdir(gen):
        os.rename(gen, gen + '.old')
    os.rename(fresh, gen)
    config = os.path.join(TARGET, 'robolectric-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=com.obvero.rpm\n'
                % (os.path.join(main, 'AndroidManifest.xml'), apk, os.path.join(main, 'assets')))


def main():
    coords = aar_coordinates()
    files = fetch(coords)
    for group, artifact, version in coords:
        install_jar(group, artifact, version, os.path.join(files, '%s-%s.aar' % (artifact, version)))
    run_aapt(unpack_res(coords, files))


if __name__ == '__main__':
    main()
