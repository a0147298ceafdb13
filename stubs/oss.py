#!/usr/bin/env python3
"""Stand-in for the object storage service (Aliyun OSS) that AliOssService reaches via aliyun-sdk-oss.

Not the real service: a small HTTP server for tests and local runs. It holds the buckets named on
its command line (NAME=LOCATION), stores each PutObject body as DIR/BUCKET/KEY, answers
GetBucketInfo with the bucket's location, and gives the OSS error XML (NoSuchBucket, 404) for any
other bucket. The SDK addresses an IP endpoint path style: /BUCKET/KEY.
Usage: oss.py PORT DIR BUCKET=LOCATION...
"""
import hashlib
import os
import sys
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit
from xml.sax.saxutils import escape

PORT, ROOT = int(sys.argv[1]), sys.argv[2]
BUCKETS = dict(arg.split("=", 1) for arg in sys.argv[3:])
STARTED = time.strftime("%Y-%m-%dT%H:%M:%S.000Z", time.gmtime())


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body=b"", headers=()):
        self.send_response(status)
        self.send_header("x-oss-request-id", uuid.uuid4().hex.upper())
        for name, value in headers:
            self.send_header(name, value)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def bucket_key(self):
        url = urlsplit(self.path)
        bucket, _, key = unquote(url.path).lstrip("/").partition("/")
        if bucket in BUCKETS:
            return bucket, key, url.query
        xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchBucket</Code>"
               "<Message>The specified bucket does not exist.</Message><RequestId>%s</RequestId>"
               "<HostId>%s</HostId><BucketName>%s</BucketName></Error>"
               % (uuid.uuid4().hex.upper(), escape(self.headers.get("Host", "")), escape(bucket)))
        self.answer(404, xml.encode(), [("Content-Type", "application/xml")])
        return None

    def read_body(self):
        if self.headers.get("Transfer-Encoding", "").lower() != "chunked":  # the SDK streams unsized bodies
            return self.rfile.read(int(self.headers.get("Content-Length", 0)))
        body = b""
        while True:
            size = int(self.rfile.readline().split(b";")[0], 16)
            body += self.rfile.read(size)
            self.rfile.readline()
            if not size:
                return body

    def do_PUT(self):
        found = self.bucket_key()
        if not found:
            return
        bucket, key, _ = found
        body = self.read_body()
        path = os.path.realpath(os.path.join(ROOT, bucket, key))
        if not key or not path.startswith(os.path.realpath(os.path.join(ROOT, bucket)) + os.sep):
            return self.answer(400)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "wb") as f:
            f.write(body)
        self.answer(200, headers=[("ETag", '"%s"' % hashlib.md5(body).hexdigest().upper())])

    def do_GET(self):
        found = self.bucket_key()
        if not found:
            return
        bucket, key, query = found
        if key or query != "bucketInfo":
            return self.answer(400)
        xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<BucketInfo><Bucket><Name>%s</Name>"
               "<Location>%s</Location><CreationDate>%s</CreationDate>"
               "<Owner><ID>0</ID><DisplayName>0</DisplayName></Owner>"
               "<AccessControlList><Grant>private</Grant></AccessControlList></Bucket></BucketInfo>"
               % (escape(bucket), escape(BUCKETS[bucket]), STARTED))
        self.answer(200, xml.encode(), [("Content-Type", "application/xml")])


ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
