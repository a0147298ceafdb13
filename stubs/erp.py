#!/usr/bin/env python3
"""Stand-in for the ERP (the real one cannot be had here): a small HTTP server on 127.0.0.1:18081.

Serves the four calls ErpTool makes, at the URLs of the ERP settings rows:
  POST /erp/org/list, /erp/user/list  PageWrap {model, page, capacity} -> {success, data: PageData}
                                      over the org/user lists it holds
  POST /erp/approve/submit            records the approval, -> {success, data: new id ERP-AP-<start>-<n>}
  POST /erp/user/status               records the notice, -> {success}
  POST /erp/blank                     answers with an empty body
Admin paths for tests: POST /admin/<orgs|users> sets that list (JSON array);
GET /admin/<approvals|statuses> reads back what was recorded.
"""
import json
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

state = {"orgs": [], "users": [], "approvals": [], "statuses": []}
started = int(time.time())  # approval ids stay new across restarts


class Handler(BaseHTTPRequestHandler):
    def reply(self, body):
        data = b"" if body is None else json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        key = self.path.rsplit("/", 1)[-1]
        if self.path.startswith("/admin/") and key in state:
            return self.reply(state[key])
        self.send_error(404)

    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"null")
        path = self.path
        if path.startswith("/admin/") and path[7:] in state:
            state[path[7:]] = body
            return self.reply({"success": True, "data": len(body)})
        if path in ("/erp/org/list", "/erp/user/list"):
            rows = state["orgs" if "org" in path else "users"]
            page, capacity = body.get("page", 1), body.get("capacity", 10)
            records = rows[(page - 1) * capacity:page * capacity]
            return self.reply({"success": True, "data": {"page": page, "capacity": capacity,
                                                        "total": len(rows), "records": records}})
        if path == "/erp/approve/submit":
            state["approvals"].append(body)
            return self.reply({"success": True, "data": "ERP-AP-%d-%d" % (started, len(state["approvals"]))})
        if path == "/erp/user/status":
            state["statuses"].append(body)
            return self.reply({"success": True})
        if path == "/erp/blank":
            return self.reply(None)
        self.send_error(404)

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18081
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
