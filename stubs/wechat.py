#!/usr/bin/env python3
"""Stand-in for WeChat's API host api.weixin.qq.com (sign-in and messaging); not WeChat.

Plain and small: HTTPS on 127.0.0.1:443 with a certificate for api.weixin.qq.com and assets.example
(the poster's art host, answered by stubs/assets.py) that openssl makes at start. Before it listens
it writes into DIR (argument, default /tmp/evlavik-wechat) that certificate and its key (cert.pem,
key.pem) and the two files the JVM is started with:
  hosts           api.weixin.qq.com, localhost and this machine's name at 127.0.0.1, assets.example at
                  127.0.0.2 (-Djdk.net.hosts.file)
  truststore.p12  that certificate, password changeit (-Djavax.net.ssl.trustStore)
Calls:
  GET  /sns/oauth2/access_token?appid&secret&code   -> access_token and an openid made from appid and code
  GET  /cgi-bin/token?appid&secret                  -> a new access_token
  POST /cgi-bin/message/template/send?access_token  -> errcode 0 and a msgid; the message is kept
       (a token it did not give out gets errcode 40001, a message without touser/template_id 40003/40037)
  GET  /admin/messages                              -> the messages it accepted, each with its msgid
"""
import hashlib, json, os, socket, ssl, subprocess, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HOST, ASSETS = 'api.weixin.qq.com', 'assets.example'
TOKENS, MESSAGES = set(), []


def token():
    t = uuid.uuid4().hex
    TOKENS.add(t)
    return {'access_token': t, 'expires_in': 7200}


def oauth(q):
    if not q.get('code') or not q.get('appid'):
        return {'errcode': 40029, 'errmsg': 'invalid code'}
    openid = 'o' + hashlib.md5((q['appid'] + ':' + q['code']).encode()).hexdigest()[:27]
    return dict(token(), refresh_token=uuid.uuid4().hex, openid=openid, scope='snsapi_base')


def send(q, msg):
    if q.get('access_token') not in TOKENS:
        return {'errcode': 40001, 'errmsg': 'invalid credential'}
    for key, code in (('touser', 40003), ('template_id', 40037)):
        if not msg.get(key):
            return {'errcode': code, 'errmsg': 'invalid ' + key}
    MESSAGES.append(dict(msg, msgid=len(MESSAGES) + 1))
    return {'errcode': 0, 'errmsg': 'ok', 'msgid': len(MESSAGES)}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url, q = self.url()
        routes = {'/sns/oauth2/access_token': lambda: oauth(q), '/admin/messages': lambda: MESSAGES,
                  '/cgi-bin/token': lambda: token() if q.get('appid') else {'errcode': 40013, 'errmsg': 'invalid appid'}}
        self.reply(routes[url.path]() if url.path in routes else None)

    def do_POST(self):
        url, q = self.url()
        body = json.loads(self.rfile.read(int(self.headers.get('Content-Length') or 0)) or b'{}')
        self.reply(send(q, body) if url.path == '/cgi-bin/message/template/send' else None)

    def url(self):
        url = urlsplit(self.path)
        return url, {k: v[0] for k, v in parse_qs(url.query).items()}

    def reply(self, data):
        out = json.dumps(data if data is not None else {'errcode': 404, 'errmsg': 'no such api'}, ensure_ascii=False).encode()
        self.send_response(200 if data is not None else 404)
        self.send_header('Content-Type', 'application/json; encoding=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)


if __name__ == '__main__':
    out = sys.argv[1] if len(sys.argv) > 1 else '/tmp/evlavik-wechat'
    os.makedirs(out, exist_ok=True)
    key, cert, store = os.path.join(out, 'key.pem'), os.path.join(out, 'cert.pem'), os.path.join(out, '.new.p12')
    subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '30', '-subj', '/CN=' + HOST,
                    '-addext', 'subjectAltName=DNS:%s,DNS:%s' % (HOST, ASSETS), '-keyout', key, '-out', cert], check=True, capture_output=True)
    os.path.exists(store) and os.remove(store)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', HOST, '-file', cert, '-keystore', store,
                    '-storetype', 'PKCS12', '-storepass', 'changeit'], check=True, capture_output=True)
    os.replace(store, os.path.join(out, 'truststore.p12'))
    with open(os.path.join(out, 'hosts'), 'w') as f:
        f.write('127.0.0.1 %s localhost %s\n127.0.0.2 %s\n' % (HOST, socket.gethostname(), ASSETS))
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    server = ThreadingHTTPServer(('127.0.0.1', 443), Handler)
    server.socket = ctx.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    server.serve_forever()
