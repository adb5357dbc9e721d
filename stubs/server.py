# Stand-in for the SMS gateways and the enterprise WeChat API, for local runs: prints what it is sent.
import hashlib, json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

tokens = set()


class Handler(BaseHTTPRequestHandler):
    def answer(self, body):
        data = json.dumps(body).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        query = parse_qs(urlparse(self.path).query)
        token = hashlib.sha1(str(query).encode()).hexdigest()
        tokens.add(token)
        self.answer({"errcode": 0, "access_token": token})

    def do_POST(self):
        url = urlparse(self.path)
        body = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        token = parse_qs(url.query).get("access_token", [None])[0]
        print(url.path, token or "", json.dumps(body, ensure_ascii=False), flush=True)
        if token is None:
            self.answer({"code": "OK", "sent": len(body["mobiles"])})
        else:
            self.answer({"errcode": 0 if token in tokens else 40014})


HTTPServer(("localhost", int(sys.argv[1]) if sys.argv[1:] else 8090), Handler).serve_forever()
