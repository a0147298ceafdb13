#!/usr/bin/env python3
"""Stand-in for the access-control platform's HTTP OpenAPI (the /artemis gateway); not the platform.

Plain and small: HTTPS on 127.0.0.1:18443 (HK_PARAM HK_HOST) with a self-signed certificate that
openssl makes at start in a temp dir; POST JSON in, {"code":"0","msg":"success","data":...} out.
Organisations, persons, faces, download tasks, event subscriptions, visitor appointments, car
charges and park reservations are kept in memory as sent and come back from the list calls; an
unknown code (or an organisation's unknown parent) gets an error code. The platform's own hardware
(door controllers with their doors, two car parks, the first with its gates, visitor privilege
groups, one camera) is generated at start. Picture
calls answer with a small PNG whose colour comes from the picUri asked for.
"""
import hashlib, json, os, ssl, struct, subprocess, tempfile, threading, uuid, zlib
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(os.environ.get('HK_PORT', '18443'))
ROOT = os.environ.get('HK_ROOT_ORG', 'root000000')  # the HK_ROOTORG_CODE setting


def now():
    return datetime.now(timezone(timedelta(hours=8))).isoformat(timespec='milliseconds')


def uid():
    return uuid.uuid4().hex


T0 = now()
DEVICES = [dict(indexCode='acs%04d' % i, resourceType='acsDevice', name='门禁控制器%d' % i, devTypeCode='201926144',
                devTypeDesc='DS-K1T', manufacturer='stand-in', ip='127.0.1.%d' % i, port='8000',
                devSerialNum='SN%08d' % i, createTime=T0, updateTime=T0) for i in (1, 2)]
DOORS = [dict(indexCode='%s-door%d' % (d['indexCode'], c), resourceType='door', name='%s门%d' % (d['name'], c),
              doorNo=str(c), doorSerial=str(c), parentIndexCode=d['indexCode'], channelNo=str(c),
              createTime=T0, updateTime=T0) for d in DEVICES for c in (1, 2)]
PARKS = [dict(parkIndexCode='park%04d' % i, parkName='停车场%d' % i, createTime=T0, updateTime=T0) for i in (1, 2)]
GATES = [dict(entranceIndexCode='park0001-gate%d' % i, entranceName='出入口%d' % i, parkIndexCode='park0001',
              roadNum=str(i), createTime=T0, updateTime=T0) for i in (1, 2)]
GROUPS = [dict(privilegeGroupId='pg%d' % i, privilegeGroupName='访客权限组%d' % i, isDefault=int(i == 1), remark='')
          for i in (1, 2)]
CAMERAS = [dict(cameraIndexCode='cam0001', cameraName='监控点1', online=1)]
ORGS = {ROOT: dict(orgIndexCode=ROOT, orgNo=ROOT, orgName='根组织', parentOrgIndexCode='-1', updateTime=T0)}
PERSONS, FACES, TASKS, SUBS, VISITS, CHARGES, RESERVES = {}, {}, {}, {}, {}, {}, {}
NOT_FOUND = '0x00052102'


def ok(data=None):
    return {'code': '0', 'msg': 'success', 'data': data}


def err(msg, code=NOT_FOUND):
    return {'code': code, 'msg': msg, 'data': None}


def page(rows, b):
    no, size = int(b.get('pageNo') or 1), int(b.get('pageSize') or 20)
    return ok({'total': len(rows), 'pageNo': no, 'pageSize': size, 'list': rows[(no - 1) * size:no * size]})


def add(store, key, items, make):
    """Batch add: items whose code is free are stored, the others come back as failures."""
    good, bad = [], []
    for i, it in enumerate(items):
        code = it.get(key) or uid()
        if code in store:
            bad.append({'clientId': it.get('clientId', i), 'code': '0x00052101', 'msg': key + ' exists'})
        else:
            store[code] = make(dict(it, **{key: code, 'updateTime': now()}))
            good.append({'clientId': it.get('clientId', i), key: code})
    return ok({'successes': good, 'failures': bad})


def add_orgs(b):
    """Batch add of organisations in order; one whose parent is not on the platform is refused."""
    out = {'successes': [], 'failures': []}
    for i, o in enumerate(b):
        r = add(ORGS, 'orgIndexCode', [o], lambda o: o)['data'] if o.get('parentIndexCode') in ORGS else {
            'successes': [], 'failures': [{'code': NOT_FOUND, 'msg': 'parentIndexCode not found'}]}
        for k in out:
            out[k] += [dict(x, clientId=o.get('clientId', i)) for x in r[k]]
    return ok(out)


def update(store, key, b):
    if b.get(key) not in store:
        return err(key + ' not found')
    store[b[key]].update(b, updateTime=now())
    return ok()


def delete(store, key, codes):
    """Batch delete: the data lists the codes that were not there."""
    return ok([{key: c, 'code': NOT_FOUND, 'msg': 'not found'} for c in codes if store.pop(c, None) is None])


def person(p):
    """Keeps a person; its faces go to FACES and the person keeps their ids."""
    p['faces'] = [face(dict(f, personId=p['personId']))['faceId'] for f in p.get('faces') or []]
    return p


def face(f):
    f.setdefault('faceId', uid())
    f['faceUrl'] = '/pic?faceId=' + f['faceId']
    FACES[f['faceId']] = f
    return f


def add_person(b):
    p = add(PERSONS, 'personId', [b], person)['data']
    if p['failures']:
        return err('personId exists', '0x00052101')
    pid = p['successes'][0]['personId']
    return ok({'personId': pid, 'faceId': (PERSONS[pid]['faces'] or [None])[0]})


def add_face(b):
    if b.get('personId') not in PERSONS:
        return err('personId not found')
    f = face(dict(b))
    PERSONS[b['personId']]['faces'].append(f['faceId'])
    return ok({k: f[k] for k in ('faceId', 'personId', 'faceUrl')})


def del_faces(b):
    """Removes each face sent (one, or a list of them); the ones it did not hold are named in the error."""
    missing = [f.get('faceId') for f in (b if isinstance(b, list) else [b]) if FACES.pop(f.get('faceId'), None) is None]
    return err('faceId not found: ' + ','.join(map(str, missing))) if missing else ok()


def task(b, fn):
    t = TASKS.get(b.get('taskId'))
    return fn(t) if t else err('taskId not found', '0x04a12001')


def task_data(t, b):
    if t['started']:
        return err('task already started', '0x04a12002')
    for k in ('resourceInfos', 'personInfos', 'cards'):
        t[k] += b.get(k) or []
    return ok()


def task_start(t):
    t.update(started=True, startTime=now())
    return ok()


def task_delete(t, b):
    if t['started']:
        return err('task already started', '0x04a12002')
    del TASKS[b['taskId']]
    return ok()


def task_persons(t):
    """Per person: 0 not downloaded; once started 2 downloaded, or 5 deleted for operatorType 2."""
    return [dict(downloadResultId='%s-%s' % (t['taskId'], p.get('personId')), personId=p.get('personId'),
                 persondownloadResult=('5' if p.get('operatorType') == 2 else '2') if t['started'] else '0',
                 downloadTime=t.get('startTime')) for p in t['personInfos']]


def auth_items(b):
    """Grants now in force (of the persons and resources asked for): the started tasks replayed in order
    (operatorType 2 takes a grant away)."""
    items = {}
    for t in TASKS.values():
        for r in t['resourceInfos'] if t['started'] else []:
            for ch in r.get('channelNos') or []:
                for p in t['personInfos']:
                    k = (p.get('personId'), r.get('resourceIndexCode'), str(ch))
                    items.pop(k, None) if p.get('operatorType') == 2 else items.__setitem__(k, dict(
                        personId=k[0], resourceIndexCode=k[1], resourceType=r.get('resourceType'), channelNo=k[2],
                        startTime=p.get('startTime'), endTime=p.get('endTime'), persondownloadResult='2'))
    ids, res = b.get('personIds'), b.get('resourceInfos')
    return page([v for v in items.values() if (not ids or v['personId'] in ids) and (not res or any(
        r.get('resourceIndexCode') == v['resourceIndexCode'] and v['channelNo'] in map(str, r.get('channelNos') or [])
        for r in res))], b)


def appoint(b, visitors):
    out = []
    for v in visitors:
        rid = uid()
        VISITS[rid] = dict(v, appointRecordId=rid, orderId=uid(), receptionistId=b.get('receptionistId'),
                           visitStartTime=b.get('visitStartTime'), visitEndTime=b.get('visitEndTime'),
                           visitPurpose=b.get('visitPurpose'), verificationCode=rid[:6], QRCode=rid,
                           picUri='/pic?visit=' + rid, svrIndexCode='svr0001', visitorStatus=0)
        out.append({k: VISITS[rid].get(k) for k in ('visitorName', 'appointRecordId', 'receptionistId',
                                                      'verificationCode', 'QRCode', 'orderId', 'picUri',
                                                      'svrIndexCode')})
    return out


def visit_out(b):
    if b.get('appointRecordId') not in VISITS:
        return err('appointRecordId not found')
    VISITS[b['appointRecordId']]['visitorStatus'] = 2
    return ok()


def cancel(b):
    ids = b.get('appointRecordIds') or []
    missing = [i for i in ids if i not in VISITS]
    for i in ids:
        VISITS.pop(i, None)
    return err('appointRecordId not found: ' + ','.join(missing)) if missing else ok()


def in_park(b, fn):
    return fn() if any(p['parkIndexCode'] == b.get('parkSyscode') for p in PARKS) else err('parkSyscode not found')


def reserve(b):
    no = uid()
    RESERVES[no] = b
    return ok({'reserveOrderNo': no, 'reserveTime': now()})


def popped(store, k, what):
    return ok() if store.pop(k, None) is not None else err(what + ' not found')


def camera(b, data):
    known = any(c['cameraIndexCode'] == b.get('cameraIndexCode') for c in CAMERAS)
    return ok(data) if known else err('cameraIndexCode not found')


def of_parks(rows, b):
    codes = [c for c in (b.get('parkIndexCodes') or '').split(',') if c]
    return ok([r for r in rows if not codes or r['parkIndexCode'] in codes])


def subscriptions():
    dests = {}
    for t, d in SUBS.items():
        dests.setdefault(d, []).append(t)
    return ok({'detail': [{'eventTypes': ts, 'eventDest': d} for d, ts in dests.items()]})


def persons(b):
    ids, name = b.get('personIds'), b.get('personName')
    ids = ids.split(',') if isinstance(ids, str) else ids
    return page([p for p in PERSONS.values() if (not ids or p['personId'] in ids)
                 and (not name or name in (p.get('personName') or ''))], b)


def visits(b):
    name = b.get('visitorName')
    return page([v for v in VISITS.values() if not name or name in (v.get('visitorName') or '')], b)


def new_task(b):
    tid = uid()
    TASKS[tid] = dict(taskId=tid, taskType=b.get('taskType'), resourceInfos=[], personInfos=[], cards=[],
                      started=False)
    return ok({'taskId': tid})


def progress(t):
    return ok(dict(taskId=t['taskId'], isDownloadFinished=t['started'], totalPercent=100 if t['started'] else 0,
                   leftTime=0))


ROUTES = {
    '/api/resource/v1/org/rootOrg': lambda b: ok(ORGS[ROOT]),
    '/api/resource/v1/org/orgList': lambda b: page(list(ORGS.values()), b),
    '/api/resource/v1/org/timeRange': lambda b: page(list(ORGS.values()), b),
    '/api/resource/v1/org/batch/add': add_orgs,
    '/api/resource/v1/org/single/update': lambda b: update(ORGS, 'orgIndexCode', b),
    '/api/resource/v1/org/batch/delete': lambda b: delete(ORGS, 'orgIndexCode', b.get('indexCodes') or []),
    '/api/resource/v2/person/single/add': add_person,
    '/api/resource/v1/person/batch/add': lambda b: add(PERSONS, 'personId', b, person),
    '/api/resource/v1/person/single/update': lambda b: update(PERSONS, 'personId', {**b, 'faces': PERSONS.get(
        b.get('personId'), {}).get('faces')}),
    '/api/resource/v1/person/batch/delete': lambda b: delete(PERSONS, 'personId', b.get('personIds') or []),
    '/api/resource/v2/person/advance/personList': persons,
    '/api/resource/v1/person/personList/timeRange': persons,
    '/api/resource/v1/face/single/add': add_face,
    '/api/resource/v1/face/single/update': lambda b: update(FACES, 'faceId', b),
    '/api/resource/v1/face/single/delete': del_faces,
    '/api/irds/v1/card/advance/cardList': lambda b: page([c for t in TASKS.values() for c in t['cards']], b),
    '/api/resource/v2/acsDevice/search': lambda b: page(DEVICES, b),
    '/api/resource/v1/acsDevice/timeRange': lambda b: page(DEVICES, b),
    '/api/resource/v2/door/search': lambda b: page(DOORS, b),
    '/api/resource/v1/cameras': lambda b: page(CAMERAS, b),
    '/api/nms/v1/online/camera/get': lambda b: page(CAMERAS, b),
    '/api/video/v2/cameras/previewURLs': lambda b: camera(b, {'url': '%s://127.0.0.1:554/%s' % (
        b.get('protocol') or 'rtsp', b['cameraIndexCode'])}),
    '/api/video/v2/cameras/playbackURLs': lambda b: camera(b, {'url': 'rtsp://127.0.0.1:554/playback/%s' % b.get(
        'cameraIndexCode'), 'list': [{'beginTime': b.get('beginTime'), 'endTime': b.get('endTime')}]}),
    '/api/video/v1/ptzs/controlling': lambda b: camera(b, None),
    '/api/resource/v1/park/parkList': lambda b: of_parks(PARKS, b),
    '/api/resource/v1/entrance/entranceList': lambda b: of_parks(GATES, b),
    '/api/pms/v2/parkingSpace/reservations/addition': lambda b: in_park(b, lambda: reserve(b)),
    '/api/pms/v1/parkingSpace/reservations/deletion': lambda b: popped(RESERVES, b.get('reserveOrderNo'),
                                                                       'reserveOrderNo'),
    '/api/pms/v1/car/charge': lambda b: in_park(b, lambda: CHARGES.__setitem__(
        (b['parkSyscode'], b.get('plateNo')), b) or ok()),
    '/api/pms/v1/car/charge/deletion': lambda b: popped(CHARGES, (b.get('parkSyscode'), b.get('plateNo')), 'plateNo'),
    '/api/visitor/v2/appointment': lambda b: ok((lambda l: {'appointRecordId': (l[0] if l else {}).get(
        'appointRecordId'), 'appointmentInfoList': l})(appoint(b, b.get('visitorInfoList') or []))),
    '/api/visitor/v1/appointment/registration': lambda b: ok(appoint(b, [b.get('visitorInfo') or {}])[0]),
    '/api/visitor/v1/appointment/cancel': cancel,
    '/api/visitor/v1/visitor/out': visit_out,
    '/api/visitor/v1/privilege/group': lambda b: page(GROUPS, b),
    '/api/visitor/v1/event/turnover/search': visits,
    '/api/visitor/v2/visiting/records': visits,
    '/api/acs/v2/door/events': lambda b: page([], b),  # door events come from the controllers: none here
    '/api/eventService/v1/eventSubscriptionByEventTypes': lambda b: SUBS.update(
        {t: b.get('eventDest') for t in b.get('eventTypes') or []}) or ok(),
    '/api/eventService/v1/eventUnSubscriptionByEventTypes': lambda b: delete(SUBS, 'eventType', b.get('eventTypes') or []),
    '/api/eventService/v1/eventSubscriptionView': lambda b: subscriptions(),
    '/api/acps/v1/authDownload/task/addition': new_task,
    '/api/acps/v1/authDownload/data/addition': lambda b: task(b, lambda t: task_data(t, b)),
    '/api/acps/v1/authDownload/task/start': lambda b: task(b, task_start),
    '/api/acps/v1/authDownload/task/deletion': lambda b: task(b, lambda t: task_delete(t, b)),
    '/api/acps/v1/authDownload/task/progress': lambda b: task(b, progress),
    '/api/acps/v2/download_record/person/detail/search': lambda b: task(b, lambda t: page(task_persons(t), b)),
    '/api/acps/v1/auth_item/list/search': auth_items,
}
PICTURES = ('/api/resource/v1/person/picture', '/api/visitor/v1/record/pictures', '/api/acs/v1/event/pictures',
            '/api/pms/v1/image')


def png(seed):
    """A 16x16 PNG in one colour taken from the seed."""
    rgb = hashlib.md5(seed.encode()).digest()[:3]
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    raw = b''.join(b'\0' + rgb * 16 for _ in range(16))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


LOCK = threading.Lock()


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        path = self.path.split('?')[0].removeprefix('/artemis')
        raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            body = json.loads(raw or b'{}')
        except ValueError:
            return self.send(400, err('body is not JSON', '0x00000400'))
        if path in PICTURES:
            uri = isinstance(body, dict) and body.get('picUri')
            return self.send(200, png(uri), 'image/png') if uri else self.send(400, err('picUri missing'))
        if path not in ROUTES:
            return self.send(404, err('no such API: ' + path, '0x00000404'))
        with LOCK:
            self.send(200, ROUTES[path](body))

    def send(self, status, data, kind='application/json;charset=UTF-8'):
        out = data if isinstance(data, bytes) else json.dumps(data, ensure_ascii=False).encode()
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == '__main__':
    tmp = tempfile.mkdtemp(prefix='hk_platform-')
    key, cert = os.path.join(tmp, 'key.pem'), os.path.join(tmp, 'cert.pem')
    subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '30', '-subj',
                    '/CN=127.0.0.1', '-keyout', key, '-out', cert], check=True, capture_output=True)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    server = ThreadingHTTPServer(('127.0.0.1', PORT), Handler)
    server.socket = ctx.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    server.serve_forever()
