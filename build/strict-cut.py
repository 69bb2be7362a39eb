#!/usr/bin/env python3
"""Recomputes the strict cut: the source files that do not compile yet, written into pom.xml
between the EXCLUDES markers. javac runs over every source root (src/main/java, stubs/*,
generated R) again and again, dropping each file with an error, until the rest compiles.
Run after `mvn -B generate-sources`.
Usage: build/strict-cut.py [--keep] [--dry]
  --keep: start from the pom's current list, only grow it
  --dry:  leave pom.xml alone; target/cut-errors.txt gets the first round's errors (what each file
          still lacks) and target/cut-excluded.txt the files that would be excluded"""
import os, re, subprocess, sys, tempfile, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
POM = 'pom.xml'
GEN = 'target/generated-sources/r'


def roots():
    pom = open(POM).read()
    srcs = ['src/main/java', GEN] + re.findall(r'<source>(stubs/[^<]+)</source>', pom)
    return [r for r in srcs if os.path.isdir(r)]


def sources():
    files = {}
    for r in roots():
        for d, _, fs in os.walk(r):
            for f in fs:
                if f.endswith('.java'):
                    p = os.path.join(d, f)
                    files[p] = os.path.relpath(p, r)
    return files


def classpath():
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'],
                   check=True, stdout=subprocess.DEVNULL)
    cp = [e for e in open('target/cp.txt').read().strip().split(':') if not e.endswith('.aar')]
    # The AARs' classes.jar, apart from target/classes, where stale app classes may lie.
    jars = 'target/cut-jars'
    os.makedirs(jars, exist_ok=True)
    for aar in os.listdir('target/aars'):
        jar = os.path.join(jars, aar[:-4] + '.jar')
        if aar.endswith('.aar') and not os.path.exists(jar):
            with zipfile.ZipFile(os.path.join('target/aars', aar)) as z:
                if 'classes.jar' in z.namelist():
                    open(jar, 'wb').write(z.read('classes.jar'))
    return ':'.join([os.path.join(jars, j) for j in sorted(os.listdir(jars))] + cp)


def main():
    files = sources()
    pom = open(POM).read()
    begin, end = '<!-- EXCLUDES-BEGIN -->\n', '<!-- EXCLUDES-END -->'
    i, j = pom.index(begin) + len(begin), pom.index(end)
    excluded = set()
    if '--keep' in sys.argv:
        excluded = set(re.findall(r'<exclude>([^<]+)</exclude>', pom[i:j]))
    # A file whose name is no class name (DetailFragment.2.java) never compiles on its own.
    excluded |= {rel for p, rel in files.items() if os.path.basename(p).count('.') > 1}
    cp = classpath()
    out = tempfile.mkdtemp()
    first = True
    if os.path.exists('target/cut-errors-later.txt'):
        os.remove('target/cut-errors-later.txt')
    while True:
        todo = [p for p, rel in files.items() if rel not in excluded]
        with open('target/cut-files.txt', 'w') as f:
            f.write('\n'.join(todo))
        r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8',
                            '--release', '17', '-d', out, '-cp', cp, '-sourcepath', GEN, '@target/cut-files.txt'],
                           capture_output=True, text=True)
        if first:
            open('target/cut-errors.txt', 'w').write(r.stderr)
            first = False
        elif '--dry' in sys.argv:
            open('target/cut-errors-later.txt', 'a').write(r.stderr)
        bad = set()
        for line in r.stderr.splitlines():
            m = re.match(r'^(\S+\.java):\d+: error:', line)
            if m and m.group(1) in files:
                bad.add(files[m.group(1)])
        print(f'{len(todo)} files, {len(bad)} with errors', file=sys.stderr)
        if r.returncode == 0:
            break
        if not bad:
            print(r.stderr[-3000:], file=sys.stderr)
            sys.exit(1)
        excluded |= bad
    gen = {rel for p, rel in files.items() if p.startswith(GEN)}
    if '--dry' in sys.argv:
        open('target/cut-excluded.txt', 'w').write(''.join(e + '\n' for e in sorted(excluded - gen)))
    else:
        body = ''.join(f'            <exclude>{e}</exclude>\n' for e in sorted(excluded - gen))
        open(POM, 'w').write(pom[:i] + body + pom[j:])
    print(f'{len(excluded - gen)} files excluded', file=sys.stderr)


main()
