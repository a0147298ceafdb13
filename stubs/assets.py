#!/usr/bin/env python3
"""Stand-in for the art host assets.example that GeneratePicUtil reads its poster background from; not that host.

Plain and small: HTTPS on 127.0.0.2:443, which the hosts file of stubs/wechat.py names for
assets.example, with the certificate and key that stubs/wechat.py writes into DIR (argument, default
/tmp/evlavik-wechat), so the JVM's trust store already holds it. The art itself is missing here:
GET of any .png path answers a blank (white) placeholder image; anything else is 404.
"""
import os, ssl, struct, sys, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
BLANK = (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 1, 1, 8, 2, 0, 0, 0))
         + chunk(b'IDAT', zlib.compress(b'\0\xff\xff\xff')) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        if not self.path.split('?')[0].endswith('.png'):
            return self.send_error(404)
        self.send_response(200)
        self.send_header('Content-Type', 'image/png')
        self.send_header('Content-Length', str(len(BLANK)))
        self.end_headers()
        self.wfile.write(BLANK)


if __name__ == '__main__':
    out = sys.argv[1] if len(sys.argv) > 1 else '/tmp/evlavik-wechat'
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(out, 'cert.pem'), os.path.join(out, 'key.pem'))
    server = ThreadingHTTPServer(('127.0.0.2', 443), Handler)
    server.socket = ctx.wrap_socket(server.socket, server_side=True, do_handshake_on_connect=False)
    server.serve_forever()
