#!/usr/bin/env python3
"""Builds the app's cityset.db asset (src/main/assets/cityset.zip holding cityset.db) from data/areas.txt and
data/options.txt, the files the API server stand-in reads too, so region and filter codes agree.
Tables zpg (type 1: province Level 1 > city Level 2 > district Level 3) and tdzr, xmzr (types 2, 3: region Level 0 >
province Level 1 > city Level 2) with CityInfo's columns; FatherCode is the parent's Code; table search with KV rows
(key = ids, value = names, both joined by ";"); user_version 2 as CityDBHelper expects.
Usage: python3 stubs/server/make_citydb.py [OUT.zip]"""
import os, sqlite3, sys, tempfile, zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = sys.argv[1] if len(sys.argv) > 1 else os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'cityset.zip')
COLS = ['Code', 'RegionID', 'RegionName', 'ProvinceName', 'CityName', 'AreaName', 'FatherCode', 'Level',
        'FirstCharacter', 'IsHot', 'districtIds']


def rows(name):
    with open(os.path.join(HERE, 'data', name), encoding='utf-8') as f:
        return [l.rstrip('\n').split('\t') for l in f if l.strip() and not l.startswith('#')]


regions, provinces, cities = {}, {}, {}
zpg, zr = [], []
for r in rows('areas.txt'):
    if r[0] == 'R':
        regions[r[1]] = r[2]
        zr.append(dict(Code=r[1], RegionID=r[1], RegionName=r[2], FatherCode='0', Level='0'))
    elif r[0] == 'P':
        provinces[r[1]] = (r[2], r[3])
        base = dict(Code=r[1], RegionID=r[3], RegionName=regions[r[3]], ProvinceName=r[2], Level='1')
        zpg.append(dict(base, FatherCode='0'))
        zr.append(dict(base, FatherCode=r[3]))
    elif r[0] == 'C':
        pname, rid = provinces[r[3]]
        cities[r[1]] = (r[2], r[3])
        row = dict(Code=r[1], RegionID=rid, RegionName=regions[rid], ProvinceName=pname, CityName=r[2],
                   FatherCode=r[3], Level='2', FirstCharacter=r[4], IsHot='1')
        zpg.append(row)
        zr.append(row)
    elif r[0] == 'D':
        cname, pcode = cities[r[3]]
        pname, rid = provinces[pcode]
        zpg.append(dict(Code=r[1], RegionID=rid, RegionName=regions[rid], ProvinceName=pname, CityName=cname,
                        AreaName=r[2], FatherCode=r[3], Level='3'))
for row in zpg:  # each city row lists its district codes
    if row['Level'] == '2':
        row['districtIds'] = ','.join(d['Code'] for d in zpg if d['Level'] == '3' and d['FatherCode'] == row['Code'])

tmp = tempfile.mkdtemp()
db_path = os.path.join(tmp, 'cityset.db')
db = sqlite3.connect(db_path)
for table, data in (('zpg', zpg), ('tdzr', zr), ('xmzr', zr)):
    db.execute('create table %s (_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,%s)'
               % (table, ','.join(c + ' TEXT' for c in COLS)))
    db.executemany('insert into %s (%s) values (%s)' % (table, ','.join(COLS), ','.join('?' * len(COLS))),
                   [[row.get(c) for c in COLS] for row in data])
db.execute('create table search (_ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,key TEXT,value TEXT,type TEXT,'
           'search_type TEXT)')
db.executemany('insert into search (key,value,type,search_type) values (?,?,?,?)',
               [(r[2], r[3], r[1], r[0]) for r in rows('options.txt')])
db.execute('pragma user_version = 2')
db.commit()
db.close()
os.makedirs(os.path.dirname(os.path.abspath(OUT)), exist_ok=True)
with zipfile.ZipFile(OUT, 'w', zipfile.ZIP_DEFLATED) as z:
    z.write(db_path, 'cityset.db')
os.remove(db_path)
os.rmdir(tmp)
print('wrote', os.path.abspath(OUT))
